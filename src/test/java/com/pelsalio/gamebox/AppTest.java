/*
 * Base class for the screen tests: before each test it makes sure one python3 server process is
 * running, points the app at it through the gamebox.server system property and signs the user out.
 * Subclasses drive screens with the helpers: waitFor and idle run the main looper, tap and
 * scrollToEnd make views respond as on a device, and stopServer and restartServer switch the
 * property between a dead port and the running server.
 */
package com.pelsalio.gamebox;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the screens under Robolectric against the stand-in server (stubs/server), started once on a
 * free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so the one server process is shared by every test in the JVM; it stays null until
     * the first test starts it.
     */
    private static String server;

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            Process process = new ProcessBuilder("python3", "stubs/server/gamebox_server.py", "0")
                    .redirectErrorStream(true).start();
            // Kills the server when the test JVM exits, since nothing else stops it.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Blocks until the server prints its first line, which must end with the port after a
            // space.
            String line = out.readLine();
            server = "http://127.0.0.1:" + line.substring(line.lastIndexOf(' ') + 1);
            // Keeps reading the rest of the merged output so the pipe does not fill up and stall
            // the server.
            Thread drain = new Thread(() -> {
                try {
                    while (out.readLine() != null) ;
                } catch (Exception ignored) {
                }
            });
            drain.setDaemon(true);
            drain.start();
        }
        // Set on every test, which undoes a stopServer left over from an earlier test.
        System.setProperty("gamebox.server", server);
        signIn("");
    }

    /** Points the app at a port where nothing listens, as if the server were stopped. */
    protected static void stopServer() throws Exception {
        // Port 0 takes a free port; the socket closes when the try ends, so nothing listens on
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("gamebox.server", "http://127.0.0.1:" + socket.getLocalPort());
        }
    }

    protected static void restartServer() {
        System.setProperty("gamebox.server", server);
    }

    /** Saves the signed-in user as the larger program's sign-in would; "" signs out. */
    protected static void signIn(String user) {
        RuntimeEnvironment.getApplication().getSharedPreferences("gamebox", Context.MODE_PRIVATE)
                .edit().putString("username", user).commit();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round first runs the main looper's queued work, so results posted from background
        // threads are applied, then checks the condition; it polls every 10 ms and fails after
        // about 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the middle of a view through its window, as a finger would: a view laid over it would take the tap. */
    protected static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Dispatched from the root, so the hit test goes to whichever view lies on top at that
        // point.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected static Intent nextStarted() {
        // Each call takes the oldest started intent off the queue, so tests call it once to drop
        // earlier ones.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out again and scrolls to its end, so its last row is bound. */
    protected static void scrollToEnd(RecyclerView rv) {
        // The adapter must hold at least one item; with none the position would be -1.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // A fixed 480 by 800 measure and layout make the list bind rows at the new position
        // without waiting for a real layout pass.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        idle();
    }
}
