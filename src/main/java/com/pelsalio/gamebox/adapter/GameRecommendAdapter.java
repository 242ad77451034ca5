/*
 * Binds each recommended game to its row: Glide loads the first picture into iv_game and the name
 * goes into tv_game, with the row layout taken from the constructor.
 */
package com.pelsalio.gamebox.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.domain.HomepageBean;

import java.util.List;

/**
 * 首页推荐游戏adapter: icon and name.
 */
public class GameRecommendAdapter extends BaseQuickAdapter<HomepageBean.GameBean, BaseViewHolder> {
    public GameRecommendAdapter(int layoutResId, List<HomepageBean.GameBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageBean.GameBean item) {
        // no_png shows while the picture loads and stays if the load fails.
        Glide.with(mContext).load(item.getPic1())
                .apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png))
                .into((ImageView) helper.getView(R.id.iv_game));
        helper.setText(R.id.tv_game, item.getGamename());
    }
}
