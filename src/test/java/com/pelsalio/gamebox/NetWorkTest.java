/*
 * Calls the app's network layer directly against the test server. Callbacks record into got
 * through add, and newGames waits for the first entry and requires that it arrived on the main
 * looper. One test pages the new-game list. The other checks a parsed list type, calls whose
 * answer depends on the signed-in user, and that a stopped server gives exactly one error
 * callback.
 */
package com.pelsalio.gamebox;

import android.os.Looper;

import com.pelsalio.gamebox.domain.CouponPackagePrice;
import com.pelsalio.gamebox.domain.HomepageBean;
import com.pelsalio.gamebox.domain.PicGameResult;
import com.pelsalio.gamebox.domain.ResultCode;
import com.pelsalio.gamebox.network.GetDataImpl;
import com.pelsalio.gamebox.network.NetWork;
import com.pelsalio.gamebox.network.OkHttpClientManager.ResultCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import static org.junit.Assert.*;

public class NetWorkTest extends AppTest {
    /** What reached a callback, each entry tagged with whether it came on the main thread. */
    private final List<Object> got = new ArrayList<>();

    /**
     * Each callback adds two entries, so got.get(0) is the result or exception and got.get(1) its
     * thread flag.
     */
    private void add(Object o) {
        got.add(o);
        got.add(Looper.myLooper() == Looper.getMainLooper());
    }

    private PicGameResult newGames(int page) throws Exception {
        got.clear();
        NetWork.getInstance().getNewGameList(page, new ResultCallback<PicGameResult>() {
            public void onError(Request request, Exception e) {
                add(e);
            }

            public void onResponse(PicGameResult r) {
                add(r);
            }
        });
        waitFor(() -> !got.isEmpty());
        assertEquals(true, got.get(1));
        // This returns null when the call failed; got.get(0) is then the exception.
        return got.get(0) instanceof PicGameResult ? (PicGameResult) got.get(0) : null;
    }

    private static String ids(PicGameResult r) {
        // It yields "now/total" followed by each game id in list order, for example "1/3 11 10 9
        // 8".
        String s = r.getNow_page() + "/" + r.getTotal_page();
        for (HomepageBean.GameBean g : r.getLists()) s += " " + g.getId();
        return s;
    }

    @Test
    public void newGamesArePagedOnTheMainThread() throws Exception {
        // Eleven games, four per page, arrive newest id first: 11 to 8, then 7 to 4, then 3 to 1.
        assertEquals("1/3 11 10 9 8", ids(newGames(1)));
        assertEquals("2/3 7 6 5 4", ids(newGames(2)));
        assertEquals("3/3 3 2 1", ids(newGames(3)));
    }

    @Test
    public void listTypesErrorsAndSignedInCalls() throws Exception {
        got.clear();
        NetWork.getInstance().getCouponPackage(new ResultCallback<List<CouponPackagePrice>>() {
            public void onError(Request request, Exception e) {
                add(e);
            }

            public void onResponse(List<CouponPackagePrice> r) {
                add(r);
            }
        });
        waitFor(() -> !got.isEmpty());
        // The callback's generic type decides the parsing: the callback receives a List of
        // CouponPackagePrice, and the second one has duration 季卡礼包 and price 88.
        List<?> packages = (List<?>) got.get(0);
        assertEquals(3, packages.size());
        assertEquals("季卡礼包 88", ((CouponPackagePrice) packages.get(1)).getDuration() + " " + ((CouponPackagePrice) packages.get(1)).getPrice());

        GetDataImpl net = GetDataImpl.getInstance(RuntimeEnvironment.getApplication());
        // payCouponPackage and getCheckIsVip return their results directly, so these calls block
        // the test thread instead of going through callbacks.
        ResultCode r = net.payCouponPackage("zfb", "30", "T42", 0);
        assertNotEquals("1", r.code);
        assertEquals("请先登录", r.msg);
        signIn("zhangsan");
        r = net.payCouponPackage("zfb", "30", "T42", 0);
        assertEquals("1", r.code);
        // On success the order data contains the given trade number T42; the message is r.data
        // itself.
        assertTrue(r.data, r.data.contains("out_trade_no=T42"));
        // The VIP answer follows the stored user: zhangsan has goldmember 1 and lisi has 0.
        assertEquals(1, net.getCheckIsVip().getC().getGoldmember());
        signIn("lisi");
        assertEquals(0, net.getCheckIsVip().getC().getGoldmember());

        stopServer();
        assertNull(newGames(1));
        assertTrue(got.get(0) instanceof Exception);
        // After the error, idling must bring no second callback, so got keeps only one result and
        // flag pair.
        idle();
        assertEquals(2, got.size());
    }
}
