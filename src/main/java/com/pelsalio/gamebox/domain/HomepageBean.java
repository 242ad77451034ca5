/*
 * Models the data behind the home screen and routes taps on its fixed entry points. The outer bean
 * groups the screen's sections as lists of three nested types, SlideBean, RebateBean and GameBean,
 * plus a single bannerTask string. GameBean is also the entry type of the coupon and picture-game
 * page results, and it extends the adapter library's SectionEntity so one list can mix header rows
 * and game rows. onClick reads only the tapped view's id and context, never the bean's fields, and
 * hands the matching activity class to a Util helper.
 */
package com.pelsalio.gamebox.domain;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.ui.AllGameActivity;
import com.pelsalio.gamebox.ui.CoinTreasureHuntActivity;
import com.pelsalio.gamebox.ui.ComplaintActivity;
import com.pelsalio.gamebox.ui.CouponActivity;
import com.pelsalio.gamebox.ui.GameDownloadActivity;
import com.pelsalio.gamebox.ui.InviteActivity;
import com.pelsalio.gamebox.ui.LookUpActivity;
import com.pelsalio.gamebox.ui.MessageActivity;
import com.pelsalio.gamebox.ui.NewGameActivity;
import com.pelsalio.gamebox.ui.PicGamesActivity;
import com.pelsalio.gamebox.ui.RankActivity;
import com.pelsalio.gamebox.ui.RebateActivity;
import com.pelsalio.gamebox.ui.TaskTryActivity;
import com.pelsalio.gamebox.ui.VideoGameActivity;
import com.pelsalio.gamebox.util.Util;

import java.util.List;

public class HomepageBean {
    /**
     * slide and rebate each have their own nested type, while the three game lists below share
     * GameBean; every list stays null until its setter runs.
     */
    private List<SlideBean> slide;
    private List<RebateBean> rebate;
    /**
     * Because recommendGame, weekGame and platformGame share GameBean, each entry carries the same
     * fields whatever section it sits in.
     */
    private List<GameBean> recommendGame;
    private List<GameBean> weekGame;
    private List<GameBean> platformGame;
    /**
     * bannerTask is the only section held as one string rather than a list of beans.
     */
    private String bannerTask;

    public List<SlideBean> getSlide() {
        return slide;
    }

    public void setSlide(List<SlideBean> slide) {
        this.slide = slide;
    }

    public List<RebateBean> getRebate() {
        return rebate;
    }

    public void setRebate(List<RebateBean> rebate) {
        this.rebate = rebate;
    }

    public List<GameBean> getRecommendGame() {
        return recommendGame;
    }

    public void setRecommendGame(List<GameBean> recommendGame) {
        this.recommendGame = recommendGame;
    }

    public List<GameBean> getWeekGame() {
        return weekGame;
    }

    public void setWeekGame(List<GameBean> weekGame) {
        this.weekGame = weekGame;
    }

    public List<GameBean> getPlatformGame() {
        return platformGame;
    }

    public void setPlatformGame(List<GameBean> platformGame) {
        this.platformGame = platformGame;
    }

    public String getBannerTask() {
        return bannerTask;
    }

    public void setBannerTask(String bannerTask) {
        this.bannerTask = bannerTask;
    }

    /**
     * One slide entry. jumptype, gid, weburl and h5 are stored independently; nothing in this
     * class ties one to the others or checks that the value a reader needs has been set.
     */
    public static class SlideBean {

        /**
         * slide_id and id are separate fields with separate accessors, so setting one leaves the
         * other untouched.
         */
        private int slide_id;
        private int slide_cid;
        private String slide_name;
        private String slide_pic;
        private String slide_url;
        private String slide_des;
        private String slide_content;
        private String slide_color;
        private int slide_status;
        private int listorder;
        private int id;
        private int gid;
        /**
         * jumptype is a plain int; this class defines no constants or range checks for it.
         */
        private int jumptype;
        private String weburl;
        private String h5;
        private String gamename;
        private String typeword;
        private String pic1;

        public int getSlide_id() {
            return slide_id;
        }

        public void setSlide_id(int slide_id) {
            this.slide_id = slide_id;
        }

        public int getSlide_cid() {
            return slide_cid;
        }

        public void setSlide_cid(int slide_cid) {
            this.slide_cid = slide_cid;
        }

        public String getSlide_name() {
            return slide_name;
        }

        public void setSlide_name(String slide_name) {
            this.slide_name = slide_name;
        }

        public String getSlide_pic() {
            return slide_pic;
        }

        public void setSlide_pic(String slide_pic) {
            this.slide_pic = slide_pic;
        }

        public String getSlide_url() {
            return slide_url;
        }

        public void setSlide_url(String slide_url) {
            this.slide_url = slide_url;
        }

        public String getSlide_des() {
            return slide_des;
        }

        public void setSlide_des(String slide_des) {
            this.slide_des = slide_des;
        }

        public String getSlide_content() {
            return slide_content;
        }

        public void setSlide_content(String slide_content) {
            this.slide_content = slide_content;
        }

        public String getSlide_color() {
            return slide_color;
        }

        public void setSlide_color(String slide_color) {
            this.slide_color = slide_color;
        }

        public int getSlide_status() {
            return slide_status;
        }

        public void setSlide_status(int slide_status) {
            this.slide_status = slide_status;
        }

        public int getListorder() {
            return listorder;
        }

        public void setListorder(int listorder) {
            this.listorder = listorder;
        }

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public int getJumptype() {
            return jumptype;
        }

        public void setJumptype(int jumptype) {
            this.jumptype = jumptype;
        }

        public String getWeburl() {
            return weburl;
        }

        public void setWeburl(String weburl) {
            this.weburl = weburl;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getTypeword() {
            return typeword;
        }

        public void setTypeword(String typeword) {
            this.typeword = typeword;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getH5() {
            return h5;
        }

        public void setH5(String h5) {
            this.h5 = h5;
        }

    }

    /**
     * One rebate entry. Unlike GameBean it keeps scoreavg as a double and money and gid as ints,
     * so the same kind of value has a different Java type depending on which bean carries it.
     */
    public static class RebateBean {

        private String username;
        private String game_tag;
        /**
         * money is an int, so it holds whole amounts only and reads as 0 when never set.
         */
        private int money;
        private int gid;
        private String gamename;
        private double scoreavg;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public double getScoreavg() {
            return scoreavg;
        }

        public void setScoreavg(double scoreavg) {
            this.scoreavg = scoreavg;
        }

        public String getGame_tag() {
            return game_tag;
        }

        public void setGame_tag(String game_tag) {
            this.game_tag = game_tag;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }
    }

    /**
     * One game entry, used in the homepage lists and in the coupon and picture-game results.
     * Extending SectionEntity gives it the library's isHeader flag and header text, which a
     * sectioned adapter uses to decide whether a row is drawn as a group header or as an item.
     */
    public static class GameBean extends SectionEntity{

        /**
         * Every value here, including ids, scores, counts, sizes and coupon figures, is kept as a
         * String, so a reader has to parse it and deal with null when it was never set.
         */
        private String id;
        private String gamename;
        private String scoreavg;
        private String game_tag;
        private String downloadnum;
        private String gamesize;
        private String welfare;
        private String pic1;
        private String banner;
        private String apkname;
        private String typeword;
        private String gametype;
        private String gametype1;
        private String gametype2;
        private String shortwelfare;
        private String weburl;
        private String h5;
        private String videourl;
        private String videoimg;
        private String coupon_num;
        private String coupon_totalmoney;
        private String excerpt;
        /**
         * fuli is the only list field and stays null, not empty, until setFuli is called.
         */
        private List<String> fuli;


        /**
         * This is the only constructor, so every instance must state when it is built whether it
         * is a header and what header text it carries.
         */
        public GameBean(boolean isHeader, String header) {
            super(isHeader, header);
        }

        /**
         * Turns an existing entry into a header after construction by setting the inherited
         * isHeader flag. The header text stays whatever the constructor received, and no method
         * here clears the flag again.
         */
        public void setHeader() {
            isHeader = true;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getScoreavg() {
            return scoreavg;
        }

        public void setScoreavg(String scoreavg) {
            this.scoreavg = scoreavg;
        }

        public String getGame_tag() {
            return game_tag;
        }

        public void setGame_tag(String game_tag) {
            this.game_tag = game_tag;
        }

        public String getDownloadnum() {
            return downloadnum;
        }

        public void setDownloadnum(String downloadnum) {
            this.downloadnum = downloadnum;
        }

        public String getGamesize() {
            return gamesize;
        }

        public void setGamesize(String gamesize) {
            this.gamesize = gamesize;
        }

        public String getWelfare() {
            return welfare;
        }

        public void setWelfare(String welfare) {
            this.welfare = welfare;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getApkname() {
            return apkname;
        }

        public void setApkname(String apkname) {
            this.apkname = apkname;
        }

        public String getTypeword() {
            return typeword;
        }

        public void setTypeword(String typeword) {
            this.typeword = typeword;
        }

        public String getGametype() {
            return gametype;
        }

        public void setGametype(String gametype) {
            this.gametype = gametype;
        }

        public String getGametype1() {
            return gametype1;
        }

        public void setGametype1(String gametype1) {
            this.gametype1 = gametype1;
        }

        public String getGametype2() {
            return gametype2;
        }

        public void setGametype2(String gametype2) {
            this.gametype2 = gametype2;
        }

        public String getShortwelfare() {
            return shortwelfare;
        }

        public void setShortwelfare(String shortwelfare) {
            this.shortwelfare = shortwelfare;
        }

        public String getWeburl() {
            return weburl;
        }

        public void setWeburl(String weburl) {
            this.weburl = weburl;
        }

        public String getH5() {
            return h5;
        }

        public void setH5(String h5) {
            this.h5 = h5;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getVideoimg() {
            return videoimg;
        }

        public void setVideoimg(String videoimg) {
            this.videoimg = videoimg;
        }

        /**
         * Returns the held list itself, so changes a caller makes to it show up in this bean.
         */
        public List<String> getFuli() {
            return fuli;
        }

        public void setFuli(List<String> fuli) {
            this.fuli = fuli;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        public String getCoupon_totalmoney() {
            return coupon_totalmoney;
        }

        public void setCoupon_totalmoney(String coupon_totalmoney) {
            this.coupon_totalmoney = coupon_totalmoney;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public void setExcerpt(String excerpt) {
            this.excerpt = excerpt;
        }
    }



    /**
     * Opens the screen tied to a tapped control by passing an activity class to a Util helper. Ids
     * not listed fall through the switch and do nothing. No field of this bean is read, so any
     * instance, even an empty one, handles a click the same way.
     */
    public void onClick(View view) {
        // The context comes from the view because the bean keeps no Context of its own.
        Context context = view.getContext();
        // Case order does not matter: each id maps to exactly one activity and every case ends in
        // break, so one tap never reaches two helpers.
        switch (view.getId()){
            case R.id.iv_game_hall:
                Util.skip(context,AllGameActivity.class);
                break;
            case R.id.tv_game_new:
                Util.skip(context,NewGameActivity.class);
                break;
            case R.id.tv_rank:
                Util.skip(context,RankActivity.class);
                break;
            case R.id.tv_coupon:
                Util.skip(context,CouponActivity.class);
                break;
            // Five targets (RebateActivity, ComplaintActivity, TaskTryActivity, InviteActivity and
            // CoinTreasureHuntActivity) go through Util.skipWithLogin, and the other nine go
            // through Util.skip. A new entry has to choose one of the two helpers.
            case R.id.tv_rebate:
                Util.skipWithLogin(context,RebateActivity.class);
                break;
            case R.id.tv_complain:
                Util.skipWithLogin(context,ComplaintActivity.class);
                break;
            case R.id.tv_game1:
                Util.skip(context, VideoGameActivity.class);
                break;
            case R.id.tv_game2:
                Util.skip(context, PicGamesActivity.class);
                break;
            case R.id.iv_task:
                Util.skipWithLogin(context,TaskTryActivity.class);
                break;
            case R.id.tv_invite:
                Util.skipWithLogin(context,InviteActivity.class);
                break;
            case R.id.tv_coin:
                Util.skipWithLogin(context,CoinTreasureHuntActivity.class);
                break;
            // The download, message and search controls close the list and, like most cases, use
            // Util.skip.
            case R.id.iv_download:
                Util.skip(context,GameDownloadActivity.class);
                break;
            case R.id.iv_message:
                Util.skip(context,MessageActivity.class);
                break;
            case R.id.tv_search:
                Util.skip(context,LookUpActivity.class);
                break;
        }
    }
}
