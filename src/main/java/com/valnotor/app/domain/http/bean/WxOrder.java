/*
 * Data holder only: each string field is public and read back unchanged by its getter, and nothing
 * here computes, checks or sets a value.
 */
package com.valnotor.app.domain.http.bean;

/**
 * Order placed by capi/wxPalceAnOrder: the WeChat Pay request fields and the order number that is
 * queried afterwards.
 */
public class WxOrder {

    /**
     * appId through sign travel together as the payment request; a null in any of them is not
     * caught here.
     */
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String outTradeNo;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
