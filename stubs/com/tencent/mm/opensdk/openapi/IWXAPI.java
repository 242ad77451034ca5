/*
 * Small stand-in for the WeChat open SDK's IWXAPI (the SDK is not on Maven Central): the calls the
 * app makes to hand a payment to WeChat.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
