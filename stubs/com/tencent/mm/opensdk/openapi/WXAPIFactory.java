/*
 * Small stand-in for the WeChat open SDK's WXAPIFactory (the SDK is not on Maven Central). WeChat
 * is not installed here, so the api neither registers nor sends; only a test's own call to
 * setInstalledForTest says otherwise, and even then no payment is ever made.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static boolean installedForTest;

    public static void setInstalledForTest(boolean installed) {
        installedForTest = installed;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean isWXAppInstalled() {
                return installedForTest;
            }

            @Override
            public boolean registerApp(String id) {
                registered = installedForTest && id != null;
                return registered;
            }

            @Override
            public boolean sendReq(PayReq req) {
                // Only prepayId and sign are checked here. The SDK's own argument check on a pay
                // request also rejects an empty appId, partnerId, nonceStr, timeStamp or
                // packageValue.
                return installedForTest && registered && req != null
                        && !TextUtils.isEmpty(req.prepayId) && !TextUtils.isEmpty(req.sign);
            }
        };
    }
}
