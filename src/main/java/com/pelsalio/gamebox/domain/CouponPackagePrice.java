/*
 * A holder read through getters only; it has no setter or filling constructor, so only field-level
 * mapping can set these values, and unset ones read as null.
 */
package com.pelsalio.gamebox.domain;

/**
 * One voucher package on sale: its name (duration), price and two description lines.
 */
public class CouponPackagePrice {
    private String duration;
    private String price;
    private String desc1;
    private String desc2;

    public String getDuration() {
        return duration;
    }

    public String getPrice() {
        return price;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }
}
