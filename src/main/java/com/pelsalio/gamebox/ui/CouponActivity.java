/*
 * Lists games that carry coupons: a horizontal row of top games and a paged vertical list, fetched
 * by getCouponList with the current page and the search text held in the binding's game field. The
 * page field is the shared cursor: refresh and search reset it to 1, each non-null response
 * advances it, and load-more calls getData with whatever page is current. A page-1 response
 * replaces both adapters, while later pages only append to the vertical list. The two inner
 * adapters bind the same GameBean type with different layouts and text.
 */
package com.pelsalio.gamebox.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.databinding.ActivityCouponBinding;
import com.pelsalio.gamebox.domain.CouponResult;
import com.pelsalio.gamebox.domain.HomepageBean;
import com.pelsalio.gamebox.network.NetWork;
import com.pelsalio.gamebox.network.OkHttpClientManager;
import com.pelsalio.gamebox.util.LogUtils;
import com.pelsalio.gamebox.util.Util;

import okhttp3.Request;

public class CouponActivity extends BaseDataBindingActivity<ActivityCouponBinding> {
    private GameAdapter gameAdapter;
    private ListAdatper listAdatper;
    /**
     * Next page to request; it starts at 1 and is advanced only by a non-null response.
     */
    private int page = 1;

    @Override
    protected void initView() {
        // An empty search text makes the first fetch cover all games.
        mBinding.setGame("");
        mBinding.navigation.setFinish(this);
        mBinding.navigation.setMoreClickListener((view) -> Util.skip(this, MyCouponRecordActivity.class));
        mBinding.refresh.setOnRefreshListener(() -> {
            // Refresh clears the search text as well as the page, so it always reloads the full
            // list.
            mBinding.setGame("");
            page = 1;
            getData();
        });
        gameAdapter = new GameAdapter();
        mBinding.rvGame.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        mBinding.rvGame.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Util.skipGame(this, gameAdapter.getItem(i).getId(), false);
        });

        listAdatper = new ListAdatper();
        mBinding.rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvCoupon.setAdapter(listAdatper);
        listAdatper.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Util.skipGame(this, listAdatper.getItem(i).getId() + "", false);
        });
        // Load-more reuses getData; page was already advanced by the previous response, so it
        // fetches the next page.
        listAdatper.setOnLoadMoreListener(this::getData, mBinding.rvCoupon);
        getData();
    }

    /**
     * Search keeps the current text, clears the list and restarts at page 1, so the response
     * replaces both adapters.
     */
    public void search(View view) {
        hideSoftKeyboard();
        page = 1;
        listAdatper.setNewData(null);
        getData();
    }

    private void getData() {
        NetWork.getInstance().getCouponList(page, mBinding.getGame(), new OkHttpClientManager.ResultCallback<CouponResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.getLocalizedMessage());
                mBinding.refresh.setRefreshing(false);
                // Page is not advanced here, so a load-more retry asks for the same page again.
                listAdatper.loadMoreFail();
            }

            @Override
            public void onResponse(CouponResult response) {
                mBinding.refresh.setRefreshing(false);
                // A null response is treated like an error and leaves page unchanged.
                if (response == null) {
                    listAdatper.loadMoreFail();
                    return;
                }
                if (page == 1) {
                    gameAdapter.setNewData(response.getTop());
                    listAdatper.setNewData(response.getLists());
                } else if (response.getLists() != null && response.getLists().size() > 0) {
                    listAdatper.addData(response.getLists());
                }
                page++;
                // With now_page 3 of total_page 3 the list ends and load-more stops; with 2 of 3
                // it completes and can trigger again.
                if (response.getNow_page() >= response.getTotal_page()) {
                    listAdatper.loadMoreEnd();
                } else {
                    listAdatper.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }


    /**
     * Rows of the vertical list, each with a row of benefit words below the game details.
     */
    class ListAdatper extends BaseQuickAdapter<HomepageBean.GameBean, BaseViewHolder> {

        public ListAdatper() {
            super(R.layout.item_coupon_game_2);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomepageBean.GameBean item) {
            Glide.with(mContext).load(item.getPic1()).apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png)).into((ImageView) helper.getView(R.id.iv_game));
            helper.setText(R.id.tv_game, item.getGamename())
                    .setText(R.id.tv_describe, item.getGametype() + " " + item.getGamesize() + " " + item.getDownloadnum() + "人在玩")
                    .setText(R.id.tv_worth, "￥" + item.getCoupon_totalmoney())
                    .setText(R.id.tv_number, "共" + item.getCoupon_num() + "张券");
            LinearLayout ll = helper.getView(R.id.ll_benefit);
            // Holders are recycled, so old benefit views are cleared before the current item's are
            // added.
            ll.removeAllViews();
            if (item.getFuli() != null && item.getFuli().size() > 0) {
                for (int i = 0; i < item.getFuli().size(); i++) {
                    Util.addBenefitWord(mContext, i, item.getFuli().get(i), ll);
                }
            }
        }
    }

    /**
     * Cards of the top-games row; the description uses getTypeword instead of getGametype and no
     * benefit words are shown.
     */
    class GameAdapter extends BaseQuickAdapter<HomepageBean.GameBean, BaseViewHolder> {

        public GameAdapter() {
            super(R.layout.item_coupon_game_1);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomepageBean.GameBean item) {
            Glide.with(mContext).load(item.getPic1()).apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png)).into((ImageView) helper.getView(R.id.iv_game));
            helper.setText(R.id.tv_game, item.getGamename())
                    .setText(R.id.tv_describe, item.getTypeword() + " " + item.getGamesize() + " " + item.getDownloadnum() + "人在玩")
                    .setText(R.id.tv_worth, "￥" + item.getCoupon_totalmoney())
                    .setText(R.id.tv_number, "共" + item.getCoupon_num() + "张券");
        }
    }
}
