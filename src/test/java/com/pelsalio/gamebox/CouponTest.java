/*
 * Tests of the coupon screen against the local server: its horizontal top-games list, its paged
 * coupon list, search through the text field, pull to refresh, retry of a failed page and the
 * intents that taps start. The helpers reach the private fields page, loadEnded, mBinding and the
 * refresh layout's mListener by reflection, so renaming those fields breaks these tests.
 */
package com.pelsalio.gamebox;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.pelsalio.gamebox.databinding.ActivityCouponBinding;
import com.pelsalio.gamebox.ui.CouponActivity;
import com.pelsalio.gamebox.ui.GameDetailActivity;
import com.pelsalio.gamebox.ui.MyCouponRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;

public class CouponTest extends AppTest {
    /**
     * Names on the first page, four games, in the order the server sends them.
     */
    private static final String P1 = "王者征途,三国群英传奇,仙侠奇缘,街头篮球";
    private CouponActivity a;
    private RecyclerView list;
    private EditText field;

    /** Starts the screen and scrolls its list to the last page, so no load is in flight. */
    private void start() throws Exception {
        a = Robolectric.buildActivity(CouponActivity.class).setup().get();
        list = a.findViewById(R.id.rv_coupon);
        field = find(a.getWindow().getDecorView(), EditText.class);
        // Waits for the four-row first page before scrolling, so the scroll binds the last row and
        // asks for page 2.
        waitFor(() -> list.getAdapter().getItemCount() >= 4);
        assertTrue(names(list).startsWith(P1));
        scrollToEnd(list);
        // Page 2 adds four rows, eight in all; the first test then checks that the adapter's
        // loadEnded is set.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
    }

    /** Types word, taps search and waits for page 1's answer. */
    private void search(String word) throws Exception {
        field.setText(word);
        idle();
        find(a.getWindow().getDecorView(), Button.class).performClick();
        // The page field reaching 2 is taken to mean the search's page 1 has been answered.
        waitFor(() -> ReflectionHelpers.<Integer>getField(a, "page") == 2);
    }

    /** Game names that the list's rows show. */
    private static String names(RecyclerView rv) {
        String s = "";
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            s += (i > 0 ? "," : "") + text(row(rv, i), R.id.tv_game);
        }
        return s;
    }

    /**
     * Scrolls to row i and forces a 480 by 800 layout so its view holder exists; i must be within
     * the adapter's range.
     */
    private static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Depth-first search that returns the first view of type c, the root itself included, or null
     * when there is none.
     */
    private static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    private static String worth(View row) {
        return text(row, R.id.tv_worth) + " " + text(row, R.id.tv_number);
    }

    @Test
    public void topGamesPagingSearchAndOpening() throws Exception {
        start();
        RecyclerView top = a.findViewById(R.id.rv_game);
        assertEquals("海岛奇兵,王者征途,末日求生,三国群英传奇", names(top));
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) top.getLayoutManager()).getOrientation());
        View t0 = row(top, 0), t1 = row(top, 1);
        // The second card sits to the right of the first with the same top, as a horizontal list
        // lays them out.
        assertTrue(t1.getLeft() >= t0.getRight() && t1.getTop() == t0.getTop());
        assertEquals("￥500 共10张券", worth(t0));
        assertEquals(P1 + ",海岛奇兵,梦幻西游记,Star Knight,末日求生", names(list));
        assertEquals("￥380 共12张券", worth(row(list, 0)));
        assertTrue(ReflectionHelpers.<Boolean>getField(list.getAdapter(), "loadEnded"));

        // The search word matches three of the eight names, in the order checked below.
        search("奇");
        assertEquals("三国群英传奇,仙侠奇缘,海岛奇兵", names(list));
        // Drops any intent started earlier, so the next nextStarted sees only the taps below.
        nextStarted();
        a.findViewById(R.id.nav_more).performClick();
        assertEquals(MyCouponRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(list, 0).performClick();
        assertEquals(GameDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        row(list, 2).performClick();
        assertEquals("6", nextStarted().getStringExtra("gid"));
    }

    @Test
    public void searchTextReachesRequestAndRefreshClearsIt() throws Exception {
        start();
        search("no such game");
        assertEquals("", names(list));
        // Searching with an empty word brings back the unfiltered first page.
        search("");
        assertEquals(P1, names(list));
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 8);

        // Text typed into the field reaches the binding's game value without any search, so the
        // field is bound both ways.
        field.setText("Star");
        ActivityCouponBinding b = ReflectionHelpers.getField(a, "mBinding");
        assertEquals("Star", b.getGame());
        SwipeRefreshLayout refresh = a.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        // setRefreshing does not call the listener, so the test calls the listener read from the
        // layout itself.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        // The refresh clears both the field and the bound value and reloads the unfiltered first
        // page.
        assertEquals("", field.getText().toString());
        assertEquals("", b.getGame());
        assertEquals(P1, names(list));
    }

    @Test
    public void failedLoadMoreAsksAgain() throws Exception {
        a = Robolectric.buildActivity(CouponActivity.class).setup().get();
        list = a.findViewById(R.id.rv_coupon);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        SwipeRefreshLayout refresh = a.findViewById(R.id.refresh);
        // Marked as refreshing so that the end of the failed load shows up as refreshing turning
        // false.
        refresh.setRefreshing(true);
        // Stopped before the scroll, so the page 2 request this scroll starts fails.
        stopServer();
        list.scrollBy(0, 10000);
        waitFor(() -> !refresh.isRefreshing());
        restartServer();
        // Scrolling away and back binds the last row again, which asks for page 2 once more; this
        // time it succeeds and gives eight rows.
        list.scrollBy(0, -10000);
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
    }
}
