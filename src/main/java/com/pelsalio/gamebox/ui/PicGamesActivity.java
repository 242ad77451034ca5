/*
 * Shows a paged list of picture games fetched from the network, loading the next page when the
 * user scrolls to the end of the list. initView sets up the list and starts the first fetch. The
 * callback in getData fills or appends rows, advances the shared page counter and tells the
 * adapter whether more pages remain. Tapping a row opens that game.
 */
package com.pelsalio.gamebox.ui;

import android.support.v7.widget.LinearLayoutManager;

import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.adapter.HomepageGameAdapter;
import com.pelsalio.gamebox.databinding.ActivityPicGamesBinding;
import com.pelsalio.gamebox.domain.PicGameResult;
import com.pelsalio.gamebox.network.NetWork;
import com.pelsalio.gamebox.network.OkHttpClientManager;
import com.pelsalio.gamebox.util.LogUtils;
import com.pelsalio.gamebox.util.Util;

import okhttp3.Request;

public class PicGamesActivity extends BaseDataBindingActivity<ActivityPicGamesBinding> {

    private HomepageGameAdapter gameAdapter;

    /**
     * The next page to request. It starts at 1 and is incremented only after a non-null response,
     * so a call made after a failure asks for the same page again.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_games;
    }

    @Override
    protected void initView() {
        mBinding.navigation.setFinish(this);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first response supplies the rows.
        gameAdapter = new HomepageGameAdapter(null);
        mBinding.rv.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener((adapter, view, position) ->
                Util.skipGame(PicGamesActivity.this, gameAdapter.getItem(position).getId(), false));
        // Reaching the end of the list calls getData again, which fetches whatever page the
        // counter now holds.
        gameAdapter.setOnLoadMoreListener(this::getData, mBinding.rv);
        getData();
    }

    private void getData() {
        NetWork.getInstance().getPicGameList(page, new OkHttpClientManager.ResultCallback<PicGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.getLocalizedMessage());
                gameAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(PicGameResult result) {
                if (result == null) {
                    gameAdapter.loadMoreFail();
                    return;
                }
                // Only the first slide is bound, and only when the slide list is non-empty;
                // otherwise the earlier binding stays.
                if (result.getSlide() != null && result.getSlide().size() > 0) {
                    mBinding.setSlide(result.getSlide().get(0));
                }
                // The first page replaces the rows, while later pages append them, skipping null
                // or empty lists.
                if (page == 1) {
                    gameAdapter.setNewData(result.getLists());
                } else {
                    if (result.getLists() != null && result.getLists().size() > 0) {
                        gameAdapter.addData(result.getLists());
                    }
                }
                page++;
                // Example: now_page 3 with total_page 3 ends loading, while now_page 2 of 3 keeps
                // load-more enabled.
                if (result.getNow_page() >= result.getTotal_page()) {
                    gameAdapter.loadMoreEnd();
                } else {
                    gameAdapter.loadMoreComplete();
                }
            }
        });
    }
}
