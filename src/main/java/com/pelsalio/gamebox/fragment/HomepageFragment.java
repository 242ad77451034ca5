/*
 * Builds the home screen: a slide banner whose current page tints a background view, a flipper of
 * rebate notices, a horizontal recommended-games list and a game list switched by two tabs.
 * initView wires the refresh, adapters, tab listener and EventBus registration, and initData binds
 * an empty HomepageBean before the first fetch. Each successful fetch replaces the bound bean,
 * rebuilds the banner and rebate views, and feeds both adapters. The bound bean is the state every
 * click handler and the tab listener read, so a position always indexes into the bean set by the
 * latest response.
 */
package com.pelsalio.gamebox.fragment;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.adapter.FlipperAdapter;
import com.pelsalio.gamebox.adapter.GameRecommendAdapter;
import com.pelsalio.gamebox.adapter.HomepageGameAdapter;
import com.pelsalio.gamebox.databinding.FragmentHomepageBinding;
import com.pelsalio.gamebox.domain.HomepageBean;
import com.pelsalio.gamebox.domain.MessageReadBean;
import com.pelsalio.gamebox.network.NetWork;
import com.pelsalio.gamebox.network.OkHttpClientManager;
import com.pelsalio.gamebox.util.LogUtils;
import com.pelsalio.gamebox.util.OnPagerChangeListenerImp;
import com.pelsalio.gamebox.util.Util;
import com.pelsalio.gamebox.view.GalleryTransformer;
import com.pelsalio.gamebox.view.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomepageFragment extends BaseDataBindingFragment<FragmentHomepageBinding> {
    private GameRecommendAdapter recommendAdapter;
    private HomepageGameAdapter gameAdapter;

    @Override
    protected void initView() {
        // Because the subscriber is sticky, registering also delivers the last posted
        // MessageReadBean at once, so the message icon is right on first show.
        EventBus.getDefault().register(this);
        setViewFitsSystemWindowsL(mBinding.llTop);
        // Pull-to-refresh reruns the same fetch; both callbacks stop the spinner, so it never
        // stays on.
        mBinding.refresh.setOnRefreshListener(() -> {
            getData();
        });
        initRecommend();
        initGame();
    }

    @Override
    protected void initData() {
        // An empty bean gives the bindings and click handlers a non-null data object until the
        // first response arrives.
        mBinding.setData(new HomepageBean());
        getData();
    }

    private void getData() {
        NetWork.getInstance().getMainData("0", new OkHttpClientManager.ResultCallback<HomepageBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // On error only the spinner stops, so the previously bound data stays on screen.
                mBinding.refresh.setRefreshing(false);
            }

            @Override
            public void onResponse(HomepageBean o) {
                mBinding.refresh.setRefreshing(false);
                // The bean is set first because initSlide, initRebate and the adapter feeds below
                // all read it through mBinding.getData().
                mBinding.setData(o);
                initSlide();
                initRebate();
                // Only the first item of each list gets setHeader; empty lists are skipped so
                // get(0) cannot throw.
                if (mBinding.getData().getWeekGame().size() > 0) {
                    mBinding.getData().getWeekGame().get(0).setHeader();
                }
                if (mBinding.getData().getPlatformGame().size() > 0) {
                    mBinding.getData().getPlatformGame().get(0).setHeader();
                }
                recommendAdapter.setNewData(mBinding.getData().getRecommendGame());
                // Week games are loaded directly because select() on a tab that is already
                // selected goes to onTabReselected, which does nothing here.
                gameAdapter.setNewData(mBinding.getData().getWeekGame());
                // If the platform tab was showing before a refresh, this fires onTabSelected and
                // the tab and list both return to week games.
                mBinding.tabGame.getTabAt(0).select();
            }
        });
    }

    private void initSlide() {
        // The background is tinted from the first slide only when one exists, since setTabColor
        // indexes the slide list.
        if (mBinding.getData().getSlide().size() > 0) {
            setTabColor(0);
        }
        // The banner auto-advances every 2000 ms, with two indicator images for the unselected and
        // selected dot.
        mBinding.cbTab.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetworkImageHolderView();
            }
        }, mBinding.getData().getSlide()).setPointViewVisible(true).startTurning(2000)
                .setPageIndicator(new int[]{R.mipmap.wancms_point_black, R.mipmap.wancms_point_blue})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener((position) -> {

                    // A slide with gid 0 shows a toast instead of opening a game page.
                    if (mBinding.getData().getSlide().get(position).getGid() == 0) {
                        Toast.makeText(getAttachActivity(), "未绑定游戏！", Toast.LENGTH_SHORT).show();
                    } else {
                        Util.skipGame(getAttachActivity(), mBinding.getData().getSlide().get(position).getGid() + "", false);
                    }
                })
                .setOnPageChangeListener(new OnPagerChangeListenerImp() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Every page change recolors the background to the new slide's color.
                        setTabColor(position);
                    }
                })
                .setManualPageable(true);
        // The 30 px page margin and GalleryTransformer lay the slides out side by side with gaps.
        mBinding.cbTab.getViewPager().setPageMargin(30);
        mBinding.cbTab.setPageTransformer(new GalleryTransformer());
        // With zero or one slide, looping is turned off.
        if (mBinding.getData().getSlide().size() < 2) {
            mBinding.cbTab.setCanLoop(false);
        }
    }

    /**
     * Empty or null slide_color falls back to the fixed default; a string Color.parseColor rejects
     * is logged and the background keeps its previous color.
     */
    private void setTabColor(int i) {
        if (!TextUtils.isEmpty(mBinding.getData().getSlide().get(i).getSlide_color())) {
            try {
                mBinding.bg.setBackgroundColor(Color.parseColor(mBinding.getData().getSlide().get(i).getSlide_color()));
            } catch (Exception e) {
                LogUtils.e("切换幻灯片第" + i + " 报错：" + e.getLocalizedMessage());
            }
        } else {
            mBinding.bg.setBackgroundColor(Color.parseColor("#50B9C0"));
        }
    }

    private void initRebate() {
        // The rebate row is hidden for a null or empty list, but the flipper below still gets an
        // adapter over an empty list.
        if (mBinding.getData().getRebate() == null || mBinding.getData().getRebate().size() == 0) {
            mBinding.llRebate.setVisibility(View.GONE);
        } else {
            mBinding.llRebate.setVisibility(View.VISIBLE);
        }
        AdapterViewFlipper vf = (AdapterViewFlipper) findViewById(R.id.vf);
        List<SpannableString> list = new ArrayList<>();
        // The null check sits in the loop condition so a null rebate list yields an empty list
        // instead of throwing.
        for (int i = 0; mBinding.getData().getRebate() != null && i < mBinding.getData().getRebate().size(); i++) {
            String username = mBinding.getData().getRebate().get(i).getUsername();         //用户名
            String gamename = mBinding.getData().getRebate().get(i).getGamename();         //游戏名
            // Money is turned into a string so its length can size the red span.
            String money = mBinding.getData().getRebate().get(i).getMoney() + "";          //钱数
            // The span offsets assume R.string.main_rebate puts 2 characters before the user name,
            // 4 between name and game, and 1 between game and money; e.g. name "abc", game "XY",
            // money "10" gives spans [2,5), [9,11) and [12,14).
            String text = String.format(getResources().getString(R.string.main_rebate), username, gamename, money);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_black)),
                    2, 2 + username.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                    6 + username.length(), 6 + username.length() + gamename.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red)),
                    6 + username.length() + gamename.length() + 1, 6 + username.length() + gamename.length() + 1 + money.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            list.add(spannableString);
        }
        vf.setAdapter(new FlipperAdapter(list, getAttachActivity()));
    }

    private void initRecommend() {
        mBinding.rvRecommend.setLayoutManager(new LinearLayoutManager(getAttachActivity(), OrientationHelper.HORIZONTAL, false));
        // The adapter starts with no data; getData fills it when the response arrives.
        recommendAdapter = new GameRecommendAdapter(R.layout.item_game_recommend, null);
        mBinding.rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked position indexes the bound bean's recommend list, which is the same list
            // given to the adapter.
            Util.skipGame(getAttachActivity(), mBinding.getData().getRecommendGame().get(position).getId() + "", false);
        });
    }

    private void initGame() {
        mBinding.rvGame.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        gameAdapter = new HomepageGameAdapter(null);
        mBinding.rvGame.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The selected tab decides which bean list the position indexes, matching what
            // onTabSelected loaded into the adapter.
            if (mBinding.tabGame.getSelectedTabPosition() == 0) {
                Util.skipGame(getAttachActivity(), mBinding.getData().getWeekGame().get(i).getId() + "", false);
            } else {
                Util.skipGame(getAttachActivity(), mBinding.getData().getPlatformGame().get(i).getId() + "", false);
            }
        });
        mBinding.tabGame.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows week games and every other tab shows platform games.
                if (tab.getPosition() == 0) {
                    gameAdapter.setNewData(mBinding.getData().getWeekGame());
                } else {
                    gameAdapter.setNewData(mBinding.getData().getPlatformGame());
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getData(MessageReadBean bean) {
        // The icon is selected while the message is unread.
        mBinding.ivMessage.setSelected(!bean.isRead());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView registers again when the view is created again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }
}
