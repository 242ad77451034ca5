/*
 * Binds homepage game entries to a sectioned RecyclerView list. Ordinary rows show a game's icon,
 * name, a description line, an optional tag and a row of benefit words. Section header rows show
 * only the entry's banner image. For each item, the base section adapter decides whether convert
 * or convertHead runs.
 */
package com.pelsalio.gamebox.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.domain.HomepageBean;
import com.pelsalio.gamebox.util.Util;

import java.util.List;

/**
 * 首页游戏列表adapter
 */
public class HomepageGameAdapter extends BaseSectionQuickAdapter<HomepageBean.GameBean, BaseViewHolder> {
    public HomepageGameAdapter(List<HomepageBean.GameBean> data) {
        // The first layout is used for ordinary game rows and the second for section headers. The
        // list passed in becomes the adapter's data.
        super(R.layout.item_game, R.layout.item_game_head, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageBean.GameBean item) {
        Glide.with(mContext).load(item.getPic1()).into((ImageView) helper.getView(R.id.iv_game));
        // The description joins type, size and download count with spaces, for example "RPG 1.2G
        // 300人在玩". The tag view is shown only when the tag text is non-empty.
        helper.setText(R.id.tv_game, item.getGamename())
                .setText(R.id.tv_describe, item.getGametype() + " " + item.getGamesize() + " " + item.getDownloadnum() + "人在玩")
                .setText(R.id.tv_tag, item.getGame_tag())
                .setGone(R.id.tv_tag, !TextUtils.isEmpty(item.getGame_tag()));
        LinearLayout layout = helper.getView(R.id.ll_benefit);
        // Rows are recycled, so benefit words left from a previous item must be cleared first;
        // otherwise they would pile up on each rebind.
        layout.removeAllViews();
        if (item.getFuli() != null && item.getFuli().size() > 0) {
            // Each benefit is added with its index. A null or empty list leaves the row with no
            // benefit words.
            for (int i = 0; i < item.getFuli().size(); i++)
                Util.addBenefitWord(mContext, i, item.getFuli().get(i), layout);
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HomepageBean.GameBean item) {
        // Header rows use only the banner image; the item's other fields are not shown here.
        Glide.with(mContext).load(item.getBanner()).into((ImageView) helper.getView(R.id.iv));
    }


}
