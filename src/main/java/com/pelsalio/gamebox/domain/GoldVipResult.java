/*
 * Wraps the answer to the membership check: the CBean under c holds the member flag and the expiry
 * time as text.
 */
package com.pelsalio.gamebox.domain;

/**
 * The signed-in user's gold membership state; goldmember is 1 for a member.
 */
public class GoldVipResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private int goldmember;
        private String goldmembership_expiry_time;

        public int getGoldmember() {
            return goldmember;
        }

        public String getGoldmembership_expiry_time() {
            return goldmembership_expiry_time;
        }
    }
}
