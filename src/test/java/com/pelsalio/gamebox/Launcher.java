/*
 * main runs only the launch test through JUnitCore, which sets up the Android environment through
 * Robolectric's runner, and it exits 0 on success and 1 otherwise. launch first stores the user
 * name, then builds the chosen screen, idles it and dumps the visible texts.
 */
package com.pelsalio.gamebox;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a screen of the app (MainActivity unless -Dgamebox.screen names another ui class) under
 * Robolectric against the server set by -Dgamebox.server, signed in as -Dgamebox.user if given,
 * and prints what it shows once its lists are filled.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Request.method(Launcher.class, "launch")).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // commit writes synchronously, so the name is stored before the screen is built. An unset
        // property stores an empty name.
        RuntimeEnvironment.getApplication().getSharedPreferences("gamebox", Context.MODE_PRIVATE).edit()
                .putString("username", System.getProperty("gamebox.user", "")).commit();
        Class<?> screen = Class.forName("com.pelsalio.gamebox.ui." + System.getProperty("gamebox.screen", "MainActivity"));
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
        // About three seconds of idling in 10 ms steps lets background loads post their results to
        // the main thread.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof RecyclerView) {
            // A RecyclerView with no adapter set would throw here. Its rows are printed two spaces
            // deeper under the count line.
            System.out.println(indent + "[list of " + ((RecyclerView) view).getAdapter().getItemCount() + " rows]");
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
