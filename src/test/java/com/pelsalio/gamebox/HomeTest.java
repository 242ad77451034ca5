/*
 * Drives MainActivity's home screen under Robolectric against the test server, using the server's
 * data as the expected values. start builds the activity into the shared fields c and a and waits
 * until the game list is filled, so it must run before any view helper. Each test then checks one
 * area: the loaded home content, banner turning and pull-to-refresh, the menu targets with and
 * without sign-in, and the sticky message-read state. The banner test switches the app to a second
 * server process for one refresh. It always restores the normal server in finally, so later tests
 * still see the usual data.
 */
package com.pelsalio.gamebox;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelsalio.gamebox.domain.MessageReadBean;
import com.pelsalio.gamebox.ui.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    private ActivityController<MainActivity> c;
    private MainActivity a;

    /**
     * Generic so that callers get a typed view without a cast; it looks only inside the current
     * activity a.
     */
    private <V extends View> V v(int id) {
        return a.findViewById(id);
    }

    private void start() throws Exception {
        c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
        // start returns only once rv_game holds its four rows, so every later check reads loaded
        // data instead of racing the first request.
        waitFor(() -> ad(R.id.rv_game).getItemCount() == 4);
    }

    private BaseQuickAdapter<?, ?> ad(int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) v(id)).getAdapter();
    }

    /**
     * This cast holds only while bg's background is a plain ColorDrawable. It returns ARGB, e.g.
     * 0xFF3F7FD9 while the first banner page shows.
     */
    private int bg() {
        return ((ColorDrawable) v(R.id.bg).getBackground()).getColor();
    }

    private View row(int rv, int pos) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so asking
        // for an off-screen position ends in a NullPointerException.
        return ((RecyclerView) v(rv)).findViewHolderForAdapterPosition(pos).itemView;
    }

    private String opened() {
        Intent i = nextStarted();
        // This yields, e.g., ".ui.GameDetailActivity:6", which is the class name relative to the
        // package plus the gid extra. It gives null when nothing was started.
        return i == null ? null : i.getComponent().getShortClassName() + ":" + i.getStringExtra("gid");
    }

    private void turn() {
        // Moves the main looper's clock on by two seconds. The banner assertions expect exactly
        // one page turn per call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    private void clickPage(int pos) {
        ViewPager p = ((ConvenientBanner<?>) v(R.id.cb_tab)).getViewPager();
        // ViewPager children are not kept in page order, so each child's page is looked up through
        // ViewPager's non-public infoForChild and the position field of its ItemInfo.
        for (int i = 0; i < p.getChildCount(); i++) {
            Object info = ReflectionHelpers.callInstanceMethod(p, "infoForChild",
                    ReflectionHelpers.ClassParameter.from(View.class, p.getChildAt(i)));
            if (info != null && (int) ReflectionHelpers.getField(info, "position") == pos) {
                p.getChildAt(i).performClick();
                return;
            }
        }
        // The page must already be an attached child; pages the pager has not instantiated cannot
        // be clicked.
        fail("no page " + pos);
    }

    private void pull() throws Exception {
        SwipeRefreshLayout r = v(R.id.refresh);
        // setRefreshing(true) does not call the refresh listener, so the listener is read from the
        // private mListener field and invoked by hand. The later wait then means the app itself
        // turned the spinner off after reloading.
        r.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(r, "mListener")).onRefresh();
        waitFor(() -> !r.isRefreshing());
    }

    @Test
    public void homeLoadsAndOpensGames() throws Exception {
        start();
        // There are three banner pages. The banner in use keeps one pager page per item, so this
        // count is the item count.
        assertEquals(3, ((ConvenientBanner<?>) v(R.id.cb_tab)).getViewPager().getAdapter().getCount());
        assertEquals(0xFF3F7FD9, bg());
        assertEquals(View.VISIBLE, v(R.id.ll_rebate).getVisibility());
        AdapterViewFlipper vf = v(R.id.vf);
        assertEquals(3, vf.getAdapter().getCount());
        // The flipper's first item is a TextView inside a ViewGroup, and its text carries the
        // colour spans.
        Spanned s = (Spanned) ((TextView) ((ViewGroup) vf.getCurrentView()).getChildAt(0)).getText();
        StringBuilder spans = new StringBuilder();
        for (ForegroundColorSpan c : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
            // Each span is written as its covered text followed by its colour in hex. For example,
            // zhangsan with ff333333, 王者征途 with ff50b9c0 and 128 with ffe53935 build the expected
            // string.
            spans.append(s.subSequence(s.getSpanStart(c), s.getSpanEnd(c)))
                    .append(Integer.toHexString(c.getForegroundColor())).append(' ');
        }
        assertEquals("zhangsanff333333 王者征途ff50b9c0 128ffe53935 ", spans.toString());
        assertEquals(5, ad(R.id.rv_recommend).getItemCount());
        assertEquals("海岛奇兵", text(row(R.id.rv_recommend, 1), R.id.tv_game));
        // The second recommended game carries gid 6, so tapping it opens the detail screen for 6.
        row(R.id.rv_recommend, 1).performClick();
        assertEquals(".ui.GameDetailActivity:6", opened());
        assertNotNull(row(R.id.rv_game, 0).findViewById(R.id.iv));
        assertEquals("王者征途", text(row(R.id.rv_game, 1), R.id.tv_game));
        ((TabLayout) v(R.id.tab_game)).getTabAt(1).select();
        // Selecting the second tab reloads rv_game, and idle lets that work finish before its rows
        // are read. In that tab, row 2 is 消消乐园 with gid 9.
        idle();
        assertNotNull(row(R.id.rv_game, 0).findViewById(R.id.iv));
        assertEquals("消消乐园", text(row(R.id.rv_game, 2), R.id.tv_game));
        row(R.id.rv_game, 2).performClick();
        assertEquals(".ui.GameDetailActivity:9", opened());
    }

    @Test
    public void bannerTurnsAndRefreshReloads() throws Exception {
        start();
        // Each turn advances one page, so bg follows the pages 0xFFE0664A, then 0xFF50B9C0, then
        // wraps back to the first page's 0xFF3F7FD9.
        turn();
        assertEquals(0xFFE0664A, bg());
        // Page 1 has no game bound, so clicking it only shows a toast and starts no activity.
        clickPage(1);
        assertEquals("未绑定游戏！", toast());
        assertNull(opened());
        turn();
        assertEquals(0xFF50B9C0, bg());
        clickPage(2);
        assertEquals(".ui.GameDetailActivity:6", opened());
        turn();
        assertEquals(0xFF3F7FD9, bg());

        // With the server stopped, a failed refresh must keep the very same list object instead of
        // clearing or replacing it.
        Object old = ad(R.id.rv_game).getData();
        stopServer();
        pull();
        assertSame(old, ad(R.id.rv_game).getData());

        File data = File.createTempFile("gamebox", ".json");
        // The test copies the server's data file with rebate and home.week emptied, for a second
        // server process to serve.
        JsonObject o = new JsonParser().parse(new String(Files.readAllBytes(
                new File("stubs/server/gamebox_data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        o.add("rebate", new JsonArray());
        o.getAsJsonObject("home").add("week", new JsonArray());
        Files.write(data.toPath(), o.toString().getBytes(StandardCharsets.UTF_8));
        Process p = new ProcessBuilder("python3", "stubs/server/gamebox_server.py", "0", data.getPath())
                .redirectErrorStream(true).start();
        try {
            // The port is taken as the last word of the script's first output line. Stderr is
            // merged into stdout, so that line may also come from an error.
            String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            // Pointing gamebox.server at the second process makes the next refresh load the
            // emptied data.
            System.setProperty("gamebox.server", "http://127.0.0.1:" + line.substring(line.lastIndexOf(' ') + 1));
            pull();
            assertNotSame(old, ad(R.id.rv_game).getData());
            // With the empty arrays the rebate block is hidden, and the flipper and the game list
            // have no items.
            assertEquals(View.GONE, v(R.id.ll_rebate).getVisibility());
            assertEquals(0, ((AdapterViewFlipper) v(R.id.vf)).getAdapter().getCount());
            assertEquals(0, ad(R.id.rv_game).getItemCount());
            // After restartServer the next refresh shows the rebate block again, so the normal
            // data source is back.
            restartServer();
            pull();
            assertEquals(View.VISIBLE, v(R.id.ll_rebate).getVisibility());
        } finally {
            p.destroy();
            data.delete();
            restartServer();
        }
    }

    @Test
    public void menuOpensScreens() throws Exception {
        start();
        int[] ids = {R.id.iv_game_hall, R.id.tv_game_new, R.id.tv_rank, R.id.tv_coupon, R.id.tv_game1,
                R.id.tv_game2, R.id.iv_download, R.id.iv_message, R.id.tv_search,
                R.id.tv_rebate, R.id.tv_complain, R.id.iv_task, R.id.tv_invite, R.id.tv_coin};
        Class<?>[] to = {AllGameActivity.class, NewGameActivity.class, RankActivity.class, CouponActivity.class,
                VideoGameActivity.class, PicGamesActivity.class, GameDownloadActivity.class, MessageActivity.class,
                LookUpActivity.class, RebateActivity.class, ComplaintActivity.class, TaskTryActivity.class,
                InviteActivity.class, CoinTreasureHuntActivity.class};
        // The first nine targets, up to tv_search, open without sign-in and show no toast. The
        // last five, from tv_rebate on, start nothing and show one toast each while signed out.
        for (int i = 0; i < ids.length; i++) {
            int toasts = ShadowToast.shownToastCount();
            tap(v(ids[i]));
            Intent it = nextStarted();
            assertEquals(i < 9 ? to[i].getName() : null, it == null ? null : it.getComponent().getClassName());
            assertEquals(toasts + (i < 9 ? 0 : 1), ShadowToast.shownToastCount());
        }
        // The last toast shown by a signed-out tap reads 请先登录.
        assertEquals("请先登录", toast());
        signIn("zhangsan");
        // Once zhangsan is signed in, the five guarded targets open their screens.
        for (int i = 9; i < ids.length; i++) {
            tap(v(ids[i]));
            assertEquals(to[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void stickyMessageStateSelectsIcon() throws Exception {
        try {
            // The event is posted before start because EventBus delivers sticky events on
            // registration. Here false selects the icon and true clears it.
            EventBus.getDefault().postSticky(new MessageReadBean(false));
            start();
            assertTrue(v(R.id.iv_message).isSelected());
            EventBus.getDefault().postSticky(new MessageReadBean(true));
            idle();
            assertFalse(v(R.id.iv_message).isSelected());
            EventBus.getDefault().postSticky(new MessageReadBean(false));
            idle();
            assertTrue(v(R.id.iv_message).isSelected());
            // After recreate, the old fragment must have unregistered, and the new one must pick
            // up the last sticky value, false, again.
            Object old = a.getSupportFragmentManager().getFragments().get(0);
            c.recreate();
            a = c.get();
            assertFalse(EventBus.getDefault().isRegistered(old));
            assertTrue(v(R.id.iv_message).isSelected());
        } finally {
            // Sticky events stay in the default bus across tests, so they are removed whatever the
            // outcome.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }
}
