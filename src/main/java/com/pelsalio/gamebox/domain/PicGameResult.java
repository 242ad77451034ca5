/*
 * Holds one page of the picture-game listing: the page's game entries, a list of slide entries,
 * and the current and total page numbers. Unlike CouponResult, it carries SlideBean slides in
 * place of a top game list.
 */
package com.pelsalio.gamebox.domain;

import java.util.List;

public class PicGameResult {
    private List<HomepageBean.GameBean> lists;
    private List<HomepageBean.SlideBean> slide;
    /**
     * Unset page numbers read as 0, and unset lists read as null.
     */
    private int now_page;
    private int total_page;

    public List<HomepageBean.GameBean> getLists() {
        return lists;
    }

    public void setLists(List<HomepageBean.GameBean> lists) {
        this.lists = lists;
    }

    public List<HomepageBean.SlideBean> getSlide() {
        return slide;
    }

    public void setSlide(List<HomepageBean.SlideBean> slide) {
        this.slide = slide;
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
