/*
 * Static helpers shared by the screens: starting a screen plainly, with a game id, or only after a
 * sign-in check, showing a short toast, and appending coloured, framed tag words to a row.
 */
package com.pelsalio.gamebox.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsalio.gamebox.ui.GameDetailActivity;

public class Util {
    /**
     * Frame and text colours cycle through these four in order of the word's index.
     */
    private static final int[] BENEFIT_COLORS = {0xFFFF7043, 0xFF50B9C0, 0xFF7E57C2, 0xFF43A047};

    public static void skip(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Adds the game id as string extra gid and the boolean as extra flag; CouponTest and
     * GameListsTest read gid back from the started intent.
     */
    public static void skipGame(Context context, String gameId, boolean flag) {
        context.startActivity(new Intent(context, GameDetailActivity.class).putExtra("gid", gameId).putExtra("flag", flag));
    }

    /**
     * Opens cls only for a signed-in user, i.e. one whose name is saved under "username" in the
     * "gamebox" preferences.
     */
    public static void skipWithLogin(Context context, Class<?> cls) {
        String name = context.getSharedPreferences("gamebox", Context.MODE_PRIVATE).getString("username", "");
        // A missing key and an empty saved name both count as signed out, since the default is
        // empty: only the toast appears and no screen starts.
        if (TextUtils.isEmpty(name)) {
            toast(context, "请先登录");
        } else {
            skip(context, cls);
        }
    }

    /**
     * Appends a framed benefit word to layout, its colour picked by index.
     */
    public static void addBenefitWord(Context context, int index, String word, LinearLayout layout) {
        float dp = context.getResources().getDisplayMetrics().density;
        // index must be zero or more; it wraps, so index 5 takes 5 % 4 = 1, the second colour.
        int color = BENEFIT_COLORS[index % BENEFIT_COLORS.length];
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(3 * dp);
        // One dp rounded to whole pixels but never below one pixel, so at density 0.4 the rounding
        // gives 0 and max keeps 1.
        frame.setStroke(Math.max(1, Math.round(dp)), color);
        TextView tv = new TextView(context);
        tv.setBackground(frame);
        tv.setTextColor(color);
        tv.setTextSize(10);
        tv.setPadding(Math.round(4 * dp), 0, Math.round(4 * dp), 0);
        tv.setText(word);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = Math.round(4 * dp);
        layout.addView(tv, params);
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
