/*
 * Shows the newest games as a paged list with pull-to-refresh and load-more. page tracks the next
 * page to request. getData fetches that page, replaces the list on page 1 and appends on later
 * pages, then advances page and tells the adapter whether more pages remain. A row opens its game
 * by id through Util.skipGame, and the navigation bar's more button opens BookGameFastActivity.
 */
package com.pelsalio.gamebox.ui;

import android.support.v7.widget.LinearLayoutManager;

import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.adapter.HomepageGameAdapter;
import com.pelsalio.gamebox.databinding.ActivityNewGameBinding;
import com.pelsalio.gamebox.domain.PicGameResult;
import com.pelsalio.gamebox.network.NetWork;
import com.pelsalio.gamebox.network.OkHttpClientManager;
import com.pelsalio.gamebox.util.Util;

import okhttp3.Request;

/**
 * 最新游戏
 */
public class NewGameActivity extends BaseDataBindingActivity<ActivityNewGameBinding> {

    /**
     * Next page to request, starting at 1. It advances only after a non-null response and is reset
     * to 1 by a refresh.
     */
    private int page = 1;
    private HomepageGameAdapter gameAdapter;

    @Override
    protected void initView() {
        mBinding.navigation.setFinish(this);
        mBinding.navigation.setMoreClickListener(view -> Util.skip(this,BookGameFastActivity.class));

        gameAdapter = new HomepageGameAdapter(null);
        gameAdapter.setOnItemClickListener((adapter, view, position) -> Util.skipGame(this,gameAdapter.getItem(position).getId(),false));
        // Reaching the end of the list calls getData for the current page value.
        gameAdapter.setOnLoadMoreListener(this::getData,mBinding.rv);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rv.setAdapter(gameAdapter);
        mBinding.refresh.setOnRefreshListener(() -> {
            // Load-more is switched off during a refresh, so a scroll cannot request another page
            // while page 1 reloads.
            page = 1;
            gameAdapter.setEnableLoadMore(false);
            getData();
        });

        getData();
    }

    private void getData(){
        // Swipe refresh is disabled while a request is in flight and re-enabled in both callbacks.
        mBinding.refresh.setEnabled(false);
        NetWork.getInstance().getNewGameList(page, new OkHttpClientManager.ResultCallback<PicGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                mBinding.refresh.setEnabled(true);
                mBinding.refresh.setRefreshing(false);
                // page is not advanced here, so the next load asks for the same page again. Load-more
                // is turned back on in case a refresh turned it off.
                gameAdapter.setEnableLoadMore(true);
                gameAdapter.loadMoreFail();
                Log(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(PicGameResult picGameResult) {
                mBinding.refresh.setEnabled(true);
                mBinding.refresh.setRefreshing(false);
                // A null result is treated like a failure, and page stays the same.
                if (picGameResult == null){
                    gameAdapter.setEnableLoadMore(true);
                    gameAdapter.loadMoreFail();
                }else {
                    if (page == 1){
                        // Page 1 replaces the list, even with an empty one. Later pages are
                        // appended only when they hold items.
                        gameAdapter.setNewData(picGameResult.getLists());
                    }else if (picGameResult.getLists() != null && picGameResult.getLists().size() > 0){
                        gameAdapter.addData(picGameResult.getLists());
                    }
                    page++;
                    // Once now_page reaches total_page, for example page 3 of 3, load-more shows
                    // its end state; otherwise it is ready for the next page.
                    if (picGameResult.getNow_page() >= picGameResult.getTotal_page()){
                        gameAdapter.loadMoreEnd();
                    }else {
                        gameAdapter.loadMoreComplete();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_game;
    }
}
