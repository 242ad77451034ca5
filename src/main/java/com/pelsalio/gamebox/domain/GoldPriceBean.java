/*
 * Holds one tier's duration, price, revert and gold strings as read-only values, plus a selected
 * flag the screen can toggle.
 */
package com.pelsalio.gamebox.domain;

/**
 * One gold membership tier. selected is kept on the client only and never comes from the server.
 */
public class GoldPriceBean {
    private String duration;
    private String price;
    private String revert;
    private String gold;
    /**
     * Defaults to false, and setSelected is its only writer.
     */
    private boolean selected;

    public String getDuration() {
        return duration;
    }

    public String getPrice() {
        return price;
    }

    public String getRevert() {
        return revert;
    }

    public String getGold() {
        return gold;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
