/*
 * Small stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the library is not on Maven
 * Central). It renders no video: a thumbnail slot, start, back and fullscreen buttons, and its
 * url, play tag, position and state; on start it becomes GSYVideoManager's current player.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    private final FrameLayout thumb;
    private final TextView start, back, fullscreen;
    private String url, playTag = "";
    private int playPosition = -1, state = CURRENT_STATE_NORMAL;
    private boolean thumbPlay;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumb.setOnClickListener(v -> {
            if (thumbPlay) startPlayLogic();
        });
        start = button("▶", Gravity.CENTER);
        back = button("←", Gravity.TOP | Gravity.START);
        fullscreen = button("⛶", Gravity.BOTTOM | Gravity.END);
        start.setOnClickListener(v -> {
            if (state == CURRENT_STATE_PLAYING) onVideoPause();
            else startPlayLogic();
        });
    }

    private TextView button(String text, int gravity) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setPadding(16, 16, 16, 16);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return v;
    }

    /** False, changing nothing, when this player already plays that url. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay and title are ignored here. The library shows the title in the player's
        // title text and caches the stream while it plays when cacheWithPlay is set.
        boolean current = GSYVideoManager.instance().getCurrentPlayer() == this;
        if (current && TextUtils.equals(url, this.url)) return false;
        if (current) release();
        this.url = url;
        return true;
    }

    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getBackButton() {
        return back;
    }

    public View getFullscreenButton() {
        return fullscreen;
    }

    public View getStartButton() {
        return start;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) return;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.getCurrentPlayer() != this) GSYVideoManager.releaseAllVideos();
        manager.setCurrent(this, playTag, playPosition);
        // Goes straight to playing. The library first enters its preparing state and starts
        // playing only once the media is prepared.
        setState(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) setState(CURRENT_STATE_PAUSE);
    }

    /** Back to the normal (not playing) state, no longer the manager's current player. */
    public void release() {
        if (GSYVideoManager.instance().getCurrentPlayer() == this) GSYVideoManager.instance().setCurrent(null, "", -1);
        setState(CURRENT_STATE_NORMAL);
    }

    public int getCurrentState() {
        return state;
    }

    public boolean isInPlayingState() {
        return state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
    }

    private void setState(int state) {
        this.state = state;
        thumb.setVisibility(state == CURRENT_STATE_NORMAL ? VISIBLE : GONE);
        start.setText(state == CURRENT_STATE_PLAYING ? "❚❚" : "▶");
    }
}
