/*
 * Sells gold membership tiers. Prices load from the server into a horizontal list where one tier
 * is marked selected, and pay opens PayDialog for that tier. The Alipay and WechatPay tasks
 * request an order off the main thread using the selected price and position. They then hand the
 * order to the Alipay SDK on a pool thread or to the WeChat SDK. GetVipStatus runs after a
 * successful Alipay result delivered through handler and on every onResume, writing the membership
 * expiry or a not-opened notice into the navigation bar.
 */
package com.pelsalio.gamebox.ui;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.databinding.ActivityGoldVipBinding;
import com.pelsalio.gamebox.dialog.PayDialog;
import com.pelsalio.gamebox.domain.GoldPriceBean;
import com.pelsalio.gamebox.domain.GoldVipResult;
import com.pelsalio.gamebox.domain.PayResult;
import com.pelsalio.gamebox.domain.ResultCode;
import com.pelsalio.gamebox.network.GetDataImpl;
import com.pelsalio.gamebox.network.NetWork;
import com.pelsalio.gamebox.network.OkHttpClientManager;
import com.pelsalio.gamebox.util.LogUtils;
import com.pelsalio.gamebox.util.ThreadPoolManager;
import com.pelsalio.gamebox.util.Util;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldVipActivity extends BaseDataBindingActivity<ActivityGoldVipBinding> {

    /**
     * Holds the price tiers and the current selection. pay and both payment tasks read the chosen
     * tier from it.
     */
    private GoldAdapter goldAdapter;

    //支付宝和微信支付相关
    private static final int RQF_PAY = 1000;
    /**
     * Built on the first WeChat reply with a success code and reused afterwards.
     */
    private IWXAPI WXapi;

    @Override
    protected void initView() {
        mBinding.navigation.setFinish(this);

        initGoldPrice();
    }

    //初始化金币会员价格布局
    private void initGoldPrice(){
        // Tiers are laid out side by side. Tapping one only moves the selection; payment starts
        // through pay.
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        goldAdapter = new GoldAdapter();
        mBinding.rv.setAdapter(goldAdapter);
        goldAdapter.setOnItemClickListener(((adapter, view, position) -> goldAdapter.setSelected(position)));

        getGoldPrice();
    }

    //获取金币会员价格
    private void getGoldPrice(){
        NetWork.getInstance().getGoldPrice(new OkHttpClientManager.ResultCallback<List<GoldPriceBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                Util.toast(mContext,"服务端异常请稍后重试！");
            }

            @Override
            public void onResponse(List<GoldPriceBean> goldPriceBeans) {
                // A null or empty list leaves the adapter untouched. Otherwise the first tier is
                // flagged selected before display, matching selectedPosition's starting value of
                // 0.
                if (goldPriceBeans != null && goldPriceBeans.size() > 0){
                    goldPriceBeans.get(0).setSelected(true);
                    goldAdapter.setNewData(goldPriceBeans);
                }
            }
        });
    }

    class GoldAdapter extends BaseQuickAdapter<GoldPriceBean, BaseViewHolder>{

        /**
         * Index of the flagged tier. It starts at 0 to agree with the first tier marked in
         * getGoldPrice's response.
         */
        private int selectedPosition = 0;

        public GoldAdapter(){
            super(R.layout.item_gold_price);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoldPriceBean item) {
            // The bg view's selected state mirrors the bean's flag, so the layout can draw the
            // chosen tier differently.
            helper.setText(R.id.tv_name,item.getDuration())
                    .setText(R.id.tv_coin,item.getPrice()+"元")
                    .setText(R.id.tv_gold,"返"+item.getRevert()+"金币")
                    .setText(R.id.tv_share,"每日分享送"+item.getGold()+"金币")
                    .getView(R.id.bg)
                    .setSelected(item.isSelected());
            // Only the row at the last data position gets its time label set to the lifetime text.
            if (helper.getAdapterPosition() == getData().size() -1){
                helper.setText(R.id.tv_time,"终身");
            }
            // The tier name picks one of four title icons; any other name sets no icon here.
            switch (item.getDuration()){
                case "铜卡":
                    helper.setImageResource(R.id.iv_title,R.mipmap.icon_gold_1);
                    break;
                case "银卡":
                    helper.setImageResource(R.id.iv_title,R.mipmap.icon_gold_2);
                    break;
                case "金卡":
                    helper.setImageResource(R.id.iv_title,R.mipmap.icon_gold_3);
                    break;
                case "至尊卡":
                    helper.setImageResource(R.id.iv_title,R.mipmap.icon_gold_4);
                    break;
            }
        }

        //设置选中
        public void setSelected(int position){
            // The old tier is cleared before the new one is set, so picking the same position
            // again leaves it selected. Both rows are redrawn, and the index is updated last.
            // position must lie within the data.
            getData().get(selectedPosition).setSelected(false);
            getData().get(position).setSelected(true);
            notifyItemChanged(selectedPosition);
            notifyItemChanged(position);
            selectedPosition = position;
        }

        //获取选中的item
        public GoldPriceBean getSelected(){
            // getItem gives null for an index outside the data, which is how pay detects that no
            // prices are loaded yet.
            return getItem(selectedPosition);
        }

        //获取选中item的位置
        public int getSelectedPosition(){
            return selectedPosition;
        }
    }

    //-------------------------------------------支付功能相关---------------------------------------------------------
    //去支付
    public void pay(View view){
        GoldPriceBean goldPriceBean = goldAdapter.getSelected();
        //价格尚未加载时没有可选项
        if (goldPriceBean == null){
            return;
        }
        // The dialog names the tier by its duration and shows its price. Each button starts a new
        // task, which re-reads the selection when it runs.
        new PayDialog(this).setName(goldPriceBean.getDuration())
                .setPrice(goldPriceBean.getPrice())
                .setListener(new PayDialog.OnListener() {
                    @Override
                    public void onAlipay() {
                        new Alipay().execute();
                    }

                    @Override
                    public void onWechat() {
                        new WechatPay().execute();
                    }
                })
                .show();
    }

    /**
     * 去分享赚金币
     */

    public void share(View view){
        Util.skip(this,InviteActivity.class);
    }

    class Alipay extends AsyncTask<Void,Void,ResultCode>{
        @Override
        protected ResultCode doInBackground(Void... voids) {
            // Runs off the main thread and reads the selection at that moment. It sends the tier
            // price, a fresh trade number and the selected index as text; for example, position 2
            // is sent as "2".
            return GetDataImpl.getInstance(mContext).payGoldVip("zfb",goldAdapter.getSelected().getPrice(),getOutTradeNo(),String.valueOf(goldAdapter.getSelectedPosition()));
        }

        @Override
        protected void onPostExecute(ResultCode resultCode) {
            super.onPostExecute(resultCode);
            // A null reply gets its own toast here, separate from a server error code.
            if (resultCode == null){
                Util.toast(mContext,"支付宝本地服务器错误！");
                return;
            }
            // On the SUCCESS code, data is the Alipay order string; otherwise the server's msg is
            // shown.
            if (SUCCESS.equals(resultCode.code)){
                LogUtils.e("支付宝支付服务器返回数据：：：：："+ resultCode.data);
                try{
                    JSONObject jsonObject = new JSONObject();
                    // Writing the string into a JSONObject and reading it back leaves it
                    // unchanged. A null value leaves no key, so getString throws and the flow ends
                    // in the server error toast.
                    jsonObject.put("PRIVATE",resultCode.data);
                    payTask(jsonObject.getString("PRIVATE"));
                }catch (JSONException e){
                    e.printStackTrace();
                    Util.toast(mContext,"服务端异常请稍后重试！");
                }
            }else {
                Util.toast(mContext,resultCode.msg);
            }
        }
    }

    //支付宝的回调接口
    private  Handler handler = new Handler(){
        // Runs on the main thread, where the Handler is created along with the activity. It
        // receives the result map that payTask posts.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签
                    payResult.getResult();

                    // 9000为支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        Util.toast(mContext,"支付成功！");
                        //支付成功后需要刷新VIP界面
                        new GetVipStatus().execute();
                    } else {
                        Util.toast(mContext,"支付失败！");
                    }
                }
                break;
            }
        }
    };

    private String getOutTradeNo(){
        // Builds the prefix "yx", then the current milliseconds, then a random four-digit suffix.
        // nextInt(9999) gives 0 to 9998, %9000 folds that to 0 to 8999, and +1000 gives 1000 to
        // 9999; for example, a draw of 9998 becomes 998 and then 1998.
        return "yx"+System.currentTimeMillis()+(new Random().nextInt(9999)%9000+1000);
    }

    //支付宝支付
    private void payTask(final String payInfo){
        // Only submitting the task is guarded. payV2 waits on the pool thread until Alipay
        // finishes, and its map reaches the main thread through handler.
        try {
            ThreadPoolManager.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mContext);
                    //获取支付结果
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message message = new Message();
                    message.what = RQF_PAY;
                    message.obj = result;
                    handler.sendMessage(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext,"支付失败"+e,Toast.LENGTH_SHORT).show();
        }
    }

    //微信支付
    class WechatPay extends AsyncTask<Void,Void,ResultCode>{
        @Override
        protected ResultCode doInBackground(Void... voids) {
            return GetDataImpl.getInstance(mContext).payGoldVip("wx",goldAdapter.getSelected().getPrice(),getOutTradeNo(),String.valueOf(goldAdapter.getSelectedPosition()));
        }

        @Override
        protected void onPostExecute(ResultCode resultCode) {
            super.onPostExecute(resultCode);
            if (resultCode == null){
                Util.toast(mContext,"微信本地服务器错误！");
                return;
            }
            // This path checks for "1", a different success code from the SUCCESS check on the
            // Alipay path.
            if ("1".equals(resultCode.code)){
                LogUtils.e("微信支付服务器返回数据：：：：："+ resultCode.data);

                if (WXapi == null) {
                    WXapi = WXAPIFactory.createWXAPI(mContext, "", true);
                }
                // Without the WeChat app installed, the flow stops with a toast and no request is
                // sent.
                if(!WXapi.isWXAppInstalled()){
                    Toast.makeText(mContext,"请安装微信后在进行授权登录",Toast.LENGTH_SHORT).show();
                    return;
                }
                WXapi.registerApp("");
                final PayReq req = new PayReq();
                try {
                    // Each server field is copied into the PayReq that the WeChat SDK sends. A
                    // missing key throws, which skips the assignments after it.
                    JSONObject jsonObject = new JSONObject(resultCode.data);
                    req.appId = jsonObject.getString("appid");//appid
                    req.partnerId = jsonObject.getString("partnerid");//商户号
                    req.prepayId = jsonObject.getString("prepayid");//预付款ID
                    req.nonceStr = jsonObject.getString("noncestr");//随机字符串
                    req.timeStamp = jsonObject.getString("timestamp");//时间戳
                    req.packageValue = jsonObject.getString("package");//扩展字段
                    req.sign = jsonObject.getString("sign");//签名
                    req.extData = "app data"; // optional
                }catch (JSONException e){
                    e.printStackTrace();
                }
                //发起微信支付请求
                boolean isSucceed = WXapi.sendReq(req);
                // If the SDK does not accept the request, a toast is shown and the activity
                // finishes.
                if (!isSucceed){
                    Toast.makeText(mContext,"签名失败!",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }else {
                Toast.makeText(mContext,resultCode.msg,Toast.LENGTH_SHORT).show();
            }
        }
    }

    //-------------------------------------------支付功能相关-----------------------------------------------
    class GetVipStatus extends AsyncTask<Void,Void,GoldVipResult>{

        @Override
        protected GoldVipResult doInBackground(Void... voids) {
            return GetDataImpl.getInstance(mContext).getCheckIsVip();
        }

        @Override
        protected void onPostExecute(GoldVipResult goldVipResult) {
            super.onPostExecute(goldVipResult);

            // A null reply leaves the navigation text as it was. A goldmember value of 1 shows the
            // expiry time, and any other value shows the not-opened text.
            if (goldVipResult != null){
                mBinding.navigation.setMoreText(goldVipResult.getC().getGoldmember() == 1? "到期时间："+goldVipResult.getC().getGoldmembership_expiry_time():"暂未开通");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the membership text each time the screen comes to the foreground, including
        // its first appearance.
        new GetVipStatus().execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_vip;
    }
}
