#!/usr/bin/env python3
"""A small stand-in for the app's server, which cannot be had here. It answers every call of
network/NetWork and network/GetDataImpl, computed from gamebox_data.json beside it.
Usage: python3 gamebox_server.py [PORT [DATA]]   (default 8080, 0 picks a free port; binds
127.0.0.1; the first stdout line is "listening on PORT"; DATA replaces gamebox_data.json)."""
import hashlib, json, math, os, sys, time, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlsplit

DATA = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), 'gamebox_data.json')
D = json.load(open(DATA, encoding='utf-8'))
GAMES = {int(g['id']): g for g in D['games']}
SIZE = D['page_size']


class BadRequest(Exception):
    pass


def page_of(items, q, **extra):
    try:
        page = int(q.get('page', '1'))
    except ValueError:
        raise BadRequest('page must be a number')
    if page < 1:
        raise BadRequest('page starts at 1')
    return dict(extra, lists=items[(page - 1) * SIZE:page * SIZE], now_page=page,
                total_page=math.ceil(len(items) / SIZE))


def by_ids(ids):
    return [GAMES[i] for i in ids]


def home(q):
    h = D['home']
    rebate = [dict(r, gamename=GAMES[r['gid']]['gamename']) for r in D['rebate']]
    return {'slide': D['slides'], 'rebate': rebate, 'recommendGame': by_ids(h['recommend']),
            'weekGame': by_ids(h['week']), 'platformGame': by_ids(h['platform'])}


def coupon(q):
    coupons = [g for g in D['games'] if int(g['coupon_num']) > 0]
    word = q.get('game', '').strip().lower()
    top = sorted(coupons, key=lambda g: -int(g['coupon_totalmoney']))[:SIZE]
    return page_of([g for g in coupons if word in g['gamename'].lower()], q, top=top)


def vip_member(user):
    expiry = D['users'].get(user, {}).get('goldmembership_expiry_time')
    return expiry if expiry and expiry > time.strftime('%Y-%m-%d %H:%M:%S') else None


def vip(q):
    expiry = vip_member(q.get('username', ''))
    return {'c': {'goldmember': 1, 'goldmembership_expiry_time': expiry} if expiry else {'goldmember': 0}}


def pay(items):
    def order(q):
        user = q.get('username', '')
        if user not in D['users']:
            return {'code': '0', 'msg': '请先登录'}
        position = q.get('position', '')
        if not position.isdecimal() or int(position) >= len(items):
            return {'code': '0', 'msg': '所选套餐不存在'}
        item = items[int(position)]
        trade_no, price = q.get('out_trade_no', ''), q.get('price', '')
        if not trade_no:
            return {'code': '0', 'msg': '缺少订单号'}
        if q.get('type') == 'zfb':
            data = urlencode([('out_trade_no', trade_no), ('total_amount', price),
                              ('subject', item['duration']), ('user', user)])
        elif q.get('type') == 'wx':
            wx = D['wx']
            fields = {'appid': wx['appid'], 'partnerid': wx['partnerid'],
                      'prepayid': 'wx' + hashlib.md5(trade_no.encode()).hexdigest()[:28],
                      'noncestr': uuid.uuid4().hex, 'timestamp': str(int(time.time())), 'package': 'Sign=WXPay'}
            signed = '&'.join('%s=%s' % kv for kv in sorted(fields.items())) + '&key=' + wx['key']
            fields['sign'] = hashlib.md5(signed.encode()).hexdigest().upper()
            data = json.dumps(fields)
        else:
            return {'code': '0', 'msg': '不支持的支付方式'}
        return {'code': '1', 'msg': '下单成功', 'data': data}
    return order


ROUTES = {
    ('GET', '/api/main'): home,
    ('GET', '/api/newgame'): lambda q: page_of(sorted(D['games'], key=lambda g: -int(g['id'])), q),
    ('GET', '/api/picgame'): lambda q: page_of(sorted(D['games'], key=lambda g: -int(g['downloadnum'])), q,
                                               slide=D['slides']),
    ('GET', '/api/videogame'): lambda q: {'lists': D['games'], 'now_page': 1, 'total_page': 1},
    ('GET', '/api/coupon'): coupon,
    ('GET', '/api/couponpackage'): lambda q: D['coupon_packages'],
    ('GET', '/api/goldprice'): lambda q: D['gold'],
    ('POST', '/api/pay/couponpackage'): pay(D['coupon_packages']),
    ('POST', '/api/pay/goldvip'): pay(D['gold']),
    ('POST', '/api/vip'): vip,
}


class Handler(BaseHTTPRequestHandler):
    def answer(self, method):
        url = urlsplit(self.path)
        query = url.query
        if method == 'POST':
            query = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode()
        route = ROUTES.get((method, url.path))
        status, body = 404, {'code': '0', 'msg': 'no such call'}
        if route:
            try:
                status, body = 200, route({k: v[0] for k, v in parse_qs(query, keep_blank_values=True).items()})
            except BadRequest as e:
                status, body = 400, {'code': '0', 'msg': str(e)}
        raw = json.dumps(body, ensure_ascii=False).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def do_GET(self):
        self.answer('GET')

    def do_POST(self):
        self.answer('POST')

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
    print('listening on %d' % server.server_port, flush=True)
    server.serve_forever()
