/*
 * Tests of three list screens that share the list id rv. New games load pages of up to four rows
 * and open a game or the reservation screen, picture games show a header picture and title above
 * their list, and video games hold eleven rows and autoplay one video through the shared
 * GSYVideoManager. Paging is driven by scrolling to the end and counting rows, and server failures
 * by stopServer and restartServer.
 */
package com.pelsalio.gamebox;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsalio.gamebox.ui.BookGameFastActivity;
import com.pelsalio.gamebox.ui.GameDetailActivity;
import com.pelsalio.gamebox.ui.NewGameActivity;
import com.pelsalio.gamebox.ui.PicGamesActivity;
import com.pelsalio.gamebox.ui.VideoGameActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** New, picture and video game lists against the stand-in server. */
public class GameListsTest extends AppTest {
    /**
     * The player library's single manager, read here to see which row's video plays and under
     * which tag.
     */
    private final GSYVideoManager video = GSYVideoManager.instance();

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /**
     * Unlike CouponTest's row, this forces no layout, so the position must already be bound.
     */
    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the end and waits until the list holds n rows. */
    private static void more(RecyclerView rv, int n) throws Exception {
        scrollToEnd(rv);
        waitFor(() -> count(rv) == n);
    }

    private static RecyclerView list(android.app.Activity a, int n) throws Exception {
        RecyclerView rv = a.findViewById(R.id.rv);
        // Waits for the rows and for at least one laid-out child, so that row() can find holders.
        waitFor(() -> count(rv) == n && rv.getChildCount() > 0);
        return rv;
    }

    @Test
    public void newGames() throws Exception {
        NewGameActivity a = Robolectric.buildActivity(NewGameActivity.class).setup().get();
        RecyclerView rv = list(a, 4);
        // Lays out the first rows for the checks below; reaching the end also asks for page 2.
        scrollToEnd(rv);
        View first = row(rv, 0), second = row(rv, 1);
        assertEquals("天龙剑侠", text(first, R.id.tv_game));
        assertEquals("武侠 1.3G 27731人在玩", text(first, R.id.tv_describe));
        assertEquals(View.GONE, first.findViewById(R.id.tv_tag).getVisibility());
        assertEquals("新游", text(second, R.id.tv_tag));
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_tag).getVisibility());
        LinearLayout benefit = second.findViewById(R.id.ll_benefit);
        // Row 1's benefit words are added in order, so child 1 is its second word.
        assertEquals(2, benefit.getChildCount());
        assertEquals("首充5折", ((TextView) benefit.getChildAt(1)).getText().toString());
        second.performClick();
        Intent game = nextStarted();
        assertEquals(GameDetailActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("10", game.getStringExtra("gid"));
        // Page 2, asked for by the earlier scroll to the end, brings the list to eight rows.
        waitFor(() -> count(rv) == 8);
        // Page 3 adds three rows, eleven in all.
        more(rv, 11);
        // Past the last page a scroll to the end starts no request (getData disables refresh).
        SwipeRefreshLayout refresh = a.findViewById(R.id.refresh);
        waitFor(refresh::isEnabled);
        scrollToEnd(rv);
        assertTrue(refresh.isEnabled());
        assertEquals(11, count(rv));
        a.findViewById(R.id.nav_more).performClick();
        assertEquals(BookGameFastActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newGamesRefreshAndServerDown() throws Exception {
        NewGameActivity a = Robolectric.buildActivity(NewGameActivity.class).setup().get();
        RecyclerView rv = list(a, 4);
        SwipeRefreshLayout refresh = a.findViewById(R.id.refresh);
        more(rv, 8);
        // Waits until refresh is enabled again, then calls the refresh listener directly, since
        // setRefreshing alone does not fire it.
        waitFor(refresh::isEnabled);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // A successful refresh replaces the eight rows with the four of page 1.
        waitFor(() -> count(rv) == 4);
        more(rv, 8);
        // A failed refresh keeps the rows, and the next scroll to the end asks for page 1 again.
        stopServer();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        waitFor(refresh::isEnabled);
        assertEquals(8, count(rv));
        restartServer();
        // Scrolling far up and back down binds the last row again; its request is for page 1, so
        // the list goes back to four rows.
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        waitFor(() -> count(rv) == 4);
        more(rv, 8);
        // A failed load-more keeps the eight rows and enables refresh again.
        stopServer();
        scrollToEnd(rv);
        waitFor(refresh::isEnabled);
        assertEquals(8, count(rv));
        restartServer();
        // Scrolls up and back down, so the last row is bound again and asks for page 3 again.
        rv.scrollToPosition(0);
        idle();
        more(rv, 11);
    }

    @Test
    public void picGames() throws Exception {
        RecyclerView rv = list(Robolectric.buildActivity(PicGamesActivity.class).setup().get(), 4);
        ViewGroup root = (ViewGroup) rv.getParent();
        // Child 2 of the list's parent is the title text under the header picture.
        assertEquals("王者征途开服", ((TextView) root.getChildAt(2)).getText().toString());
        // Child 1's tag is the image request Glide keeps on its target view; its model field is
        // the picture url it loads.
        assertEquals("http://127.0.0.1/img/s1.png", ReflectionHelpers.getField(root.getChildAt(1).getTag(), "model"));
        assertEquals("消消乐园", text(row(rv, 0), R.id.tv_game));
        // The pages hold four, four and three rows.
        more(rv, 8);
        more(rv, 11);
    }

    private static StandardGSYVideoPlayer player(RecyclerView rv, int position) {
        return row(rv, position).findViewById(R.id.player);
    }

    /**
     * setScrollState is private, so it is called by reflection to fire the list's scroll-state
     * listeners as a real drag or stop would.
     */
    private static void state(RecyclerView rv, int state) {
        ReflectionHelpers.callInstanceMethod(rv, "setScrollState", ClassParameter.from(int.class, state));
    }

    @Test
    public void videoGames() throws Exception {
        // All eleven rows arrive in the first load.
        RecyclerView rv = list(Robolectric.buildActivity(VideoGameActivity.class).setup().get(), 11);
        // Right after launch, the first row's video is the one playing, under the list's play tag.
        assertEquals("HomeVideoList", video.getPlayTag());
        assertEquals(0, video.getPlayPosition());
        assertEquals(View.VISIBLE, player(rv, 0).getStartButton().getVisibility());
        scrollToEnd(rv);
        assertEquals(View.GONE, player(rv, 10).getStartButton().getVisibility());
        assertEquals(View.VISIBLE, player(rv, 9).getStartButton().getVisibility());
    }

    @Test
    public void videoPlayback() throws Exception {
        ActivityController<VideoGameActivity> c = Robolectric.buildActivity(VideoGameActivity.class).setup();
        RecyclerView rv = list(c.get(), 11);
        StandardGSYVideoPlayer first = player(rv, 0);
        // Half of the list height left over beyond one row; used as an offset, it leaves a sliver
        // of the previous row above the target row.
        int sliver = (rv.getHeight() - row(rv, 0).getHeight()) / 2;
        assertTrue(sliver > 0);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, first.getCurrentState());
        // Starting a drag stops playback: the tag clears and row 0 returns to its normal state.
        state(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        assertEquals("", video.getPlayTag());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, first.getCurrentState());
        // Scrolling stops with row 2 (no video url), then row 3 (one) first fully visible, below
        // a sliver of the row before it.
        for (int pos = 2; pos <= 3; pos++) {
            // Each round starts a drag, puts row pos at offset sliver so it is the first fully
            // visible row, lays it out, then ends the drag.
            state(rv, RecyclerView.SCROLL_STATE_DRAGGING);
            ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(pos, sliver);
            idle();
            // The row to play is chosen only when scrolling turns idle; row 2 leaves nothing
            // playing and row 3 starts playing.
            state(rv, RecyclerView.SCROLL_STATE_IDLE);
            assertEquals(pos == 2 ? "" : "HomeVideoList", video.getPlayTag());
        }
        assertEquals(3, video.getPlayPosition());
        // Pausing the screen pauses row 3's player.
        c.pause();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, player(rv, 3).getCurrentState());
        // Stopping and destroying the screen ends playback and clears the play tag.
        c.stop().destroy();
        assertEquals("", video.getPlayTag());
    }
}
