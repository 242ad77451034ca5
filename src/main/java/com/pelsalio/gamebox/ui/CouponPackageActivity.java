/*
 * Shows the voucher package list fetched from the server and lets the user buy a package with
 * Alipay or WeChat Pay. Tapping a row, or one of two fixed buttons, opens PayDialog for that
 * position. The chosen channel starts a Pay task, which asks the server for an order off the main
 * thread. An Alipay order string goes to the Alipay SDK on a pool thread, and its result returns
 * to the main thread through handler and ends in a toast. A WeChat order is parsed into a PayReq
 * and sent through the lazily created IWXAPI.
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
import com.pelsalio.gamebox.databinding.ActivityCouponPackageBinding;
import com.pelsalio.gamebox.dialog.PayDialog;
import com.pelsalio.gamebox.domain.CouponPackagePrice;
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

/**
 * 代金券礼包界面
 */
public class CouponPackageActivity extends BaseDataBindingActivity<ActivityCouponPackageBinding>
        implements View.OnClickListener{

    //支付宝和微信支付相关
    private static final int RQF_PAY = 1000;
    /**
     * Created in initView and filled only by getPrice. Every payment step reads package prices
     * from its items by position.
     */
    private ListAdapter listAdapter;
    /**
     * Created on the first WeChat reply with a success code, then reused.
     */
    private IWXAPI WXapi;

    @Override
    protected void initView() {
        mBinding.navigation.setFinish(this);

        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ListAdapter();
        mBinding.rv.setAdapter(listAdapter);
        // A row tap passes its adapter position to pay. That position is also the index later sent
        // to the server.
        listAdapter.setOnItemClickListener(((adapter, view, position) -> pay(position)));

        // The list stays empty until the response arrives. A failed request leaves it empty and
        // says so in a toast.
        getPrice();
    }

    //调起支付对话框
    private void pay(int position){

        // pay is also reached from onClick with the fixed positions 0 and 1. The dialog is
        // therefore offered only once at least two packages are loaded, and taps before the price
        // response do nothing.
        if (listAdapter.getData().size() < 2){
            return;
        }

        // The dialog shows the package's duration as its name, along with its price. Each button
        // starts its own Pay task for the same position.
        new PayDialog(this).setName(listAdapter.getItem(position).getDuration())
                .setPrice(listAdapter.getItem(position).getPrice())
                .setListener(new PayDialog.OnListener() {
                    @Override
                    public void onAlipay() {
                        new Pay("zfb").execute(position);
                    }

                    @Override
                    public void onWechat() {
                        new Pay("wx").execute(position);
                    }
                })
                .show();
    }

    //获取代金券礼包的价钱
    private void getPrice(){
        NetWork.getInstance().getCouponPackage(new OkHttpClientManager.ResultCallback<List<CouponPackagePrice>>() {
            @Override
            public void onError(Request request, Exception e) {
                Util.toast(mContext,"服务端异常请稍后重试！");
            }

            @Override
            public void onResponse(List<CouponPackagePrice> couponPackagePrices) {
                // Replaces whatever the list held, so a repeated call shows only the latest server
                // list.
                listAdapter.setNewData(couponPackagePrices);
            }
        });
    }

    //-------------------------------------------支付功能相关---------------------------------------------------------
    class Pay extends AsyncTask<Integer,Void,ResultCode> {

        /**
         * Either "zfb" or "wx". It is sent to the server and decides in onPostExecute which
         * payment path handles the reply.
         */
        private String type;

        public Pay(String type){
            this.type = type;
        }

        @Override
        protected ResultCode doInBackground(Integer... integers) {
            // Runs off the main thread. The single argument is the list position, used both to
            // look up the price and as the last request parameter, and each task makes a fresh
            // trade number.
            return GetDataImpl.getInstance(mContext).payCouponPackage(type,listAdapter.getItem(integers[0]).getPrice(),getOutTradeNo(),integers[0]);
        }

        @Override
        protected void onPostExecute(ResultCode resultCode) {
            super.onPostExecute(resultCode);
            // A null reply ends the flow with no message to the user.
            if (resultCode == null){
                return;
            }
            if (type.equals("zfb")){
                alipay(resultCode);
            }else {
                wechatPay(resultCode);
            }
        }
    }

    private String getOutTradeNo(){
        // Builds the prefix "yx", then the current milliseconds, then a four-digit random suffix.
        // nextInt(9999) gives 0 to 9998, %9000 folds that to 0 to 8999, and +1000 moves it to 1000
        // to 9999; for example, 9500 becomes 500 and then 1500.
        return "yx"+System.currentTimeMillis()+(new Random().nextInt(9999)%9000+1000);
    }

    private void alipay(ResultCode resultCode){
        // On the SUCCESS code, data holds the order string for the Alipay SDK. Any other code
        // shows the server's msg.
        if (SUCCESS.equals(resultCode.code)){
            LogUtils.e("支付宝支付服务器返回数据：：：：："+ resultCode.data);
            try{
                JSONObject jsonObject = new JSONObject();
                // The string is written into a JSONObject and read back unchanged. A null value
                // leaves no key, so getString throws and the server error toast appears instead of
                // payTask running.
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

    //微信支付功能
    private void wechatPay(ResultCode resultCode){
        // This path treats "1" as success, unlike the SUCCESS check on the Alipay path.
        if ("1".equals(resultCode.code)){
            LogUtils.e("微信支付服务器返回数据：：：：："+ resultCode.data);

            if (WXapi == null) {
                WXapi = WXAPIFactory.createWXAPI(mContext, "", true);
            }
            // Without the WeChat app installed, the payment stops here with a toast.
            if(!WXapi.isWXAppInstalled()){
                Toast.makeText(mContext,"请安装微信后在进行授权登录",Toast.LENGTH_SHORT).show();
                return;
            }
            WXapi.registerApp("");
            final PayReq req = new PayReq();
            try {
                // Each field of the server's JSON is copied into the PayReq that the WeChat SDK
                // sends.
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
            // If the SDK does not accept the request, the user is told and the screen closes.
            if (!isSucceed){
                Toast.makeText(mContext,"签名失败!",Toast.LENGTH_SHORT).show();
                finish();
            }
        }else {
            Toast.makeText(mContext,resultCode.msg,Toast.LENGTH_SHORT).show();
        }
    }

    //启动支付宝支付
    private void payTask(final String payInfo){
        // The try covers only handing the task to the thread pool. payV2 runs later on a pool
        // thread and waits there for Alipay to return, which keeps it off the main thread.
        try {
            ThreadPoolManager.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mContext);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message message = new Message();
                    message.what = RQF_PAY;
                    // The raw result map goes to handler, so the toast is shown on the main
                    // thread.
                    message.obj = result;
                    handler.sendMessage(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext,"支付失败"+e,Toast.LENGTH_SHORT).show();
        }
    }

    //支付宝的回调接口
    private  Handler handler = new Handler(){
        // Only RQF_PAY messages are handled. The result status inside the map decides between the
        // success and failure toasts.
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
                    } else {
                        Util.toast(mContext,"支付失败！");
                    }
                }
                break;
            }
        }
    };
    //-------------------------------------------支付功能相关---------------------------------------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_package;
    }

    @Override
    public void onClick(View v) {
        // The two fixed views map to the first and second package; pay checks that both exist.
        switch (v.getId()){
            case R.id.iv_1:
                pay(0);
                break;
            case R.id.iv_2:
                pay(1);
                break;
        }
    }

    //代金券礼包列表适配器：标题；描述；价格
    class ListAdapter extends BaseQuickAdapter<CouponPackagePrice, BaseViewHolder>{

        public ListAdapter(){
            super(R.layout.item_coupon_package);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponPackagePrice item) {
            // desc1 goes to the title and desc2 to the description. The price gets a ￥ prefix, so
            // 30 shows as ￥30.
            helper.setText(R.id.tv_title,item.getDesc1())
                    .setText(R.id.tv_describe,item.getDesc2())
                    .setText(R.id.tv_price,"￥"+item.getPrice());
        }
    }
}
