/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no package
 * registry serves. Written from this app's callers (DetailedNewsActivity and its layout); it is not
 * the real library.
 *
 * A FrameLayout that can be inflated from XML. initialize(key, listener) hands the listener a player
 * on the main thread; the player keeps the loaded video id and style, and shows the video id as the
 * text of a TextView child of this view instead of playing the video.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView videoText;
    private Player player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoText = new TextView(context);
        videoText.setGravity(Gravity.CENTER);
        addView(videoText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Hands the listener this view's player through onInitializationSuccess, on the main thread.
     * The developer key is not checked by the stand-in.
     */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        if (player == null) {
            player = new Player();
        }
        Runnable success = new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            success.run();
        } else {
            new Handler(Looper.getMainLooper()).post(success);
        }
    }

    /** The player of this view: keeps the video id and the style, and shows the id as text. */
    private class Player implements YouTubePlayer {
        private String videoId;
        private PlayerStyle playerStyle = PlayerStyle.DEFAULT;

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            videoText.setText(videoId);
        }

        @Override
        public void setPlayerStyle(PlayerStyle playerStyle) {
            this.playerStyle = playerStyle;
        }
    }
}
