package com.pelsalio.gamebox;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.pelsalio.gamebox.ui.CouponPackageActivity;
import com.pelsalio.gamebox.ui.GoldVipActivity;
import com.pelsalio.gamebox.ui.InviteActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseTest extends AppTest {
    @After
    public void resetStandIns() {
        // null brings back PayTask's unpaid answer, so Alipay payments fail by default. WeChat is
        // reported as not installed by default.
        PayTask.setResultStatusForTest(null);
        WXAPIFactory.setInstalledForTest(false);
    }

    /** Waits for n rows and lays the list out wide enough that every row is bound. */
    private static RecyclerView rows(Activity a, int n) throws Exception {
        RecyclerView rv = a.findViewById(R.id.rv);
        // rows waits for the adapter before laying out, so the measured list already has all n
        // rows.
        waitFor(() -> rv.getAdapter().getItemCount() == n);
        // An exact 2000 by 2000 size leaves room for every row, so
        // findViewHolderForAdapterPosition finds each one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 2000);
        return rv;
    }

    private static View row(RecyclerView rv, int i) {
        // A row that is not bound gives null here and throws.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Checks that a pay dialog for name and price is showing, then picks a way and waits for the toast. */
    private static void pay(String name, String price, int way, String expected) throws Exception {
        // The test uses the most recently shown dialog, which must be the one just opened by the
        // click.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        View root = d.getWindow().getDecorView();
        assertEquals(name, text(root, R.id.tv_name));
        assertEquals("￥" + price, text(root, R.id.tv_price));
        // ShadowToast is reset first so that an older toast with the same text cannot satisfy the
        // wait.
        ShadowToast.reset();
        d.findViewById(way).performClick();
        waitFor(() -> expected.equals(toast()));
    }

    private static String more(Activity a) {
        return text(a.getWindow().getDecorView(), R.id.nav_more);
    }

    @Test
    public void couponPackageListsAndPays() throws Exception {
        signIn("zhangsan");
        // The rows come from the server's three coupon packages; index 2 is the 298 package.
        RecyclerView rv = rows(Robolectric.buildActivity(CouponPackageActivity.class).setup().get(), 3);
        View row = row(rv, 2);
        assertEquals("298元代金券礼包", text(row, R.id.tv_title));
        assertEquals("含30张满100减12元代金券", text(row, R.id.tv_describe));
        assertEquals("￥298", text(row, R.id.tv_price));
        row.performClick();
        // The dialog uses the package's duration name 年卡礼包, not the row title. The unpaid Alipay
        // answer makes the payment fail.
        pay("年卡礼包", "298", R.id.tv_alipay, "支付失败！");
    }

    @Test
    public void couponPackageButtonsWaysAndRefusal() throws Exception {
        signIn("zhangsan");
        Activity a = Robolectric.buildActivity(CouponPackageActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv)).getAdapter().getItemCount() == 3);
        tap(a.findViewById(R.id.iv_2));
        // WeChat is not installed, so this way stops at the install prompt.
        pay("季卡礼包", "88", R.id.tv_wechat, "请安装微信后在进行授权登录");
        // With status 9000 the Alipay answer counts as paid.
        PayTask.setResultStatusForTest("9000");
        tap(a.findViewById(R.id.iv_1));
        pay("月卡礼包", "30", R.id.tv_alipay, "支付成功！");
        // An empty name signs out, and both pay ways then refuse with 请先登录 before any payment.
        signIn("");
        tap(a.findViewById(R.id.iv_1));
        pay("月卡礼包", "30", R.id.tv_alipay, "请先登录");
        tap(a.findViewById(R.id.iv_2));
        pay("季卡礼包", "88", R.id.tv_wechat, "请先登录");
    }

    @Test
    public void goldVipTiersSelectionPayAndShare() throws Exception {
        signIn("zhangsan");
        GoldVipActivity a = Robolectric.buildActivity(GoldVipActivity.class).setup().get();
        // The server supplies four gold tiers, and the first starts selected.
        RecyclerView rv = rows(a, 4);
        String[] names = {"铜卡", "银卡", "金卡", "至尊卡"};
        int[] icons = {R.mipmap.icon_gold_1, R.mipmap.icon_gold_2, R.mipmap.icon_gold_3, R.mipmap.icon_gold_4};
        for (int i = 0; i < 4; i++) {
            View r = row(rv, i);
            assertEquals(names[i], text(r, R.id.tv_name));
            assertEquals(icons[i], shadowOf(((ImageView) r.findViewById(R.id.iv_title)).getDrawable())
                    .getCreatedFromResId());
            assertEquals(i == 0, r.findViewById(R.id.bg).isSelected());
        }
        // Tier 3 lies on the same line as tier 0 and to its right.
        assertTrue(row(rv, 3).getY() == row(rv, 0).getY() && row(rv, 3).getX() > row(rv, 0).getX());
        assertEquals("终身", text(row(rv, 3), R.id.tv_time));
        row(rv, 2).performClick();
        // Selecting a tier rebinds the rows, so the list is laid out again before their state is
        // read.
        rows(a, 4);
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 2, row(rv, i).findViewById(R.id.bg).isSelected());
        }
        a.findViewById(R.id.tv_pay).performClick();
        // tv_pay pays for the selected tier, 金卡 at 198.
        pay("金卡", "198", R.id.tv_alipay, "支付失败！");
        tap(a.findViewById(R.id.iv_gain));
        assertEquals(InviteActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void goldVipStatePayWaysAndErrors() throws Exception {
        signIn("lisi");
        ActivityController<GoldVipActivity> c = Robolectric.buildActivity(GoldVipActivity.class).setup();
        GoldVipActivity a = c.get();
        View payView = a.findViewById(R.id.tv_pay);
        rows(a, 4);
        // lisi has no VIP, so nav_more shows 暂未开通 once the state has loaded.
        waitFor(() -> "暂未开通".equals(more(a)));
        payView.performClick();
        pay("铜卡", "30", R.id.tv_wechat, "请安装微信后在进行授权登录");
        signIn("");
        payView.performClick();
        pay("铜卡", "30", R.id.tv_alipay, "请先登录");
        payView.performClick();
        pay("铜卡", "30", R.id.tv_wechat, "请先登录");
        // With the server stopped, each way fails while fetching its order and shows its own
        // local-server error.
        stopServer();
        payView.performClick();
        pay("铜卡", "30", R.id.tv_alipay, "支付宝本地服务器错误！");
        payView.performClick();
        pay("铜卡", "30", R.id.tv_wechat, "微信本地服务器错误！");
        restartServer();
        signIn("zhangsan");
        PayTask.setResultStatusForTest("9000");
        payView.performClick();
        pay("铜卡", "30", R.id.tv_alipay, "支付成功！");
        // After a paid Alipay order the screen reloads the VIP state and shows zhangsan's expiry.
        waitFor(() -> "到期时间：2099-12-31 23:59:59".equals(more(a)));
        signIn("lisi");
        // pause and resume reload the state for the newly stored user lisi.
        c.pause().resume();
        waitFor(() -> "暂未开通".equals(more(a)));
    }
}
