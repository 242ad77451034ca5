/*
 * Small stand-in for GSYVideoPlayer's GSYVideoManager (the library is not on Maven Central). No
 * video is decoded; it only keeps which player is current and the play tag and position it
 * started with.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer current;
    private String playTag = "";
    private int playPosition = -1;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public String getPlayTag() {
        return playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return current;
    }

    public void setCurrent(StandardGSYVideoPlayer player, String tag, int position) {
        current = player;
        playTag = tag;
        playPosition = position;
    }

    /** This stand-in has no full-screen mode, so no activity ever shows a player full screen. */
    public static boolean isFullState(Activity activity) {
        return false;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) INSTANCE.current.release();
    }

    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }
}
