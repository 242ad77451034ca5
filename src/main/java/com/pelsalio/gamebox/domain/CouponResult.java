/*
 * Holds one page of coupon listing data: a page of game entries, a separate top list of the same
 * entry type, and the current and total page numbers.
 */
package com.pelsalio.gamebox.domain;

import java.util.List;

public class CouponResult {
    private List<HomepageBean.GameBean> lists;
    private List<HomepageBean.GameBean> top;

    /**
     * Both page numbers are plain ints, so a value that was never set reads as 0 rather than null.
     */
    private int now_page;
    private int total_page;

    public List<HomepageBean.GameBean> getLists() {
        return lists;
    }

    public void setLists(List<HomepageBean.GameBean> lists) {
        this.lists = lists;
    }

    public List<HomepageBean.GameBean> getTop() {
        return top;
    }

    public void setTop(List<HomepageBean.GameBean> top) {
        this.top = top;
    }

    public int getNow_page() {
        return now_page;
    }

    public void setNow_page(int now_page) {
        this.now_page = now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
