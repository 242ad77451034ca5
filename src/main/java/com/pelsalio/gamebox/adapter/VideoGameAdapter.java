/*
 * Binds video game entries to list rows. Each row shows the same game info as the homepage list,
 * plus an excerpt and an inline GSY video player. On every bind the recycled player gets the
 * item's URL and a fresh cover image. It is tagged with TAG and the row's layout position, and its
 * back and fullscreen buttons are hidden. The row at adapter position 0 starts playing as soon as
 * it is bound.
 */
package com.pelsalio.gamebox.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.domain.HomepageBean;
import com.pelsalio.gamebox.util.Util;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频游戏列表adapter
 */
public class VideoGameAdapter extends BaseQuickAdapter<HomepageBean.GameBean, BaseViewHolder> {

    /**
     * Play tag set on every row's player; together with the play position set in convert it tells
     * the players of this list apart.
     */
    public static String TAG = "HomeVideoList";

    public VideoGameAdapter() {
        // There is only one row layout, and no list is passed, so the adapter starts with no data.
        super(R.layout.item_video_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageBean.GameBean item) {
        Glide.with(mContext).load(item.getPic1()).into((ImageView) helper.getView(R.id.iv_game));
        helper.setText(R.id.tv_game, item.getGamename())
                .setText(R.id.tv_describe, item.getGametype() + " " + item.getGamesize() + " " + item.getDownloadnum() + "人在玩")
                .setText(R.id.tv_tag, item.getGame_tag())
                .setText(R.id.tv_introduce, item.getExcerpt())
                .setGone(R.id.tv_tag, !TextUtils.isEmpty(item.getGame_tag()));
        LinearLayout layout = helper.getView(R.id.ll_benefit);
        // Rows are recycled, so benefit words from the previous item are removed before this
        // item's words are added.
        layout.removeAllViews();
        if (item.getFuli() != null && item.getFuli().size() > 0) {
            for (int i = 0; i < item.getFuli().size(); i++)
                Util.addBenefitWord(mContext, i, item.getFuli().get(i), layout);
        }

        StandardGSYVideoPlayer gsyVideoPlayer = helper.getView(R.id.player);
        // A new ImageView is built on each bind because it replaces the player's thumb view. The
        // no_png image shows while the cover loads and if loading fails.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(item.getVideoimg())
                .apply(new RequestOptions().error(R.mipmap.no_png).placeholder(R.mipmap.no_png).centerCrop())
                .into(imageView);
        // The URL goes in with caching off and an empty title. An empty URL is still passed to
        // setUp, but the start button is hidden for it below.
        gsyVideoPlayer.setUp(item.getVideourl(), false, "");
        // Tapping the cover image also starts playback.
        gsyVideoPlayer.setThumbPlay(true);
        gsyVideoPlayer.setThumbImageView(imageView);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);//返回键
        gsyVideoPlayer.setPlayTag(TAG);
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);//全屏键
        // The layout position is stored so the player's position matches the row it sits in;
        // together with TAG, this marks which row's player is active.
        gsyVideoPlayer.setPlayPosition(helper.getLayoutPosition());//位置均保持一致
        gsyVideoPlayer.getStartButton().setVisibility(TextUtils.isEmpty(item.getVideourl()) ? View.GONE : View.VISIBLE);

        // This runs every time the first row is bound, including when it is bound again after
        // scrolling back, so it can restart play.
        if (helper.getAdapterPosition() == 0) {//首项自动播放
            gsyVideoPlayer.startPlayLogic();
        }

    }
}
