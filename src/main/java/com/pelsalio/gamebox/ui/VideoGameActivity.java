/*
 * Shows a list of video games whose rows hold embedded players, and drives playback from the
 * list's scroll state. The data is fetched once in initView with no paging and replaces the
 * adapter's rows. While the user drags the list, a video playing from this adapter is released
 * unless it is in full screen. When scrolling stops, the first fully visible row that has a video
 * URL starts playing. Pausing the activity pauses the shared player manager, and destroying it
 * releases all videos.
 */
package com.pelsalio.gamebox.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.adapter.VideoGameAdapter;
import com.pelsalio.gamebox.databinding.ActivityVideoGameBinding;
import com.pelsalio.gamebox.domain.PicGameResult;
import com.pelsalio.gamebox.network.NetWork;
import com.pelsalio.gamebox.network.OkHttpClientManager;
import com.pelsalio.gamebox.util.LogUtils;
import com.pelsalio.gamebox.util.Util;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import okhttp3.Request;

public class VideoGameActivity extends BaseDataBindingActivity<ActivityVideoGameBinding> {

    private VideoGameAdapter gameAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_game;
    }

    @Override
    protected void initView() {
        mBinding.navigation.setFinish(this);
        immersion(R.color.colorBlack, false);
        gameAdapter = new VideoGameAdapter();
        mBinding.rv.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener((adapter, view, position) -> {
            Util.skipGame(VideoGameActivity.this, gameAdapter.getItem(position).getId(), false);
        });
        // Binding the adapter to the list lets getViewByPosition find a row's player later, when
        // scrolling stops.
        gameAdapter.bindToRecyclerView(mBinding.rv);
        // Stop playback when the user starts dragging; auto-play the first fully visible video when scrolling stops
        mBinding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // This only stops playback whose play tag matches this adapter's TAG, and
                        // it leaves a full-screen video running.
                        if (VideoGameAdapter.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
                            if (!GSYVideoManager.isFullState(mContext)) {
                                GSYVideoManager.releaseAllVideos();
                                // Rebinds every row after the players are released.
                                gameAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // A value of -1 means no row is fully visible, for example when one tall
                        // row fills the screen, so nothing is started.
                        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        if (firstVisibleItem > -1) {
                            // If the first fully visible row has no video URL, nothing plays;
                            // autoplay does not move on to a later row.
                            if (!TextUtils.isEmpty(gameAdapter.getItem(firstVisibleItem).getVideourl())) {
                                StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) gameAdapter.getViewByPosition(firstVisibleItem,
                                        R.id.player);
                                player.startPlayLogic();
                            }
                        }
                        break;
                }
            }
        });
        getData();
    }

    private void getData() {
        // The whole list arrives in one request. Errors are only logged, so the list stays empty
        // or unchanged.
        NetWork.getInstance().getVideoGameList(new OkHttpClientManager.ResultCallback<PicGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(PicGameResult result) {
                if (result == null) {
                    return;
                }
                gameAdapter.setNewData(result.getLists());
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player manager so playback does not continue while the activity is in
        // the background.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases every player so none keeps playing after the screen closes.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
