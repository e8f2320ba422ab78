/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no package
 * registry serves. Written from this app's callers (DetailedNewsActivity); it is not the real library.
 *
 * Only the members DetailedNewsActivity uses. YouTubePlayerView.initialize hands out the
 * implementation, which shows the loaded video id as text instead of playing it.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Loads the video with this id (the part after "v=" of a watch link). */
    void loadVideo(String videoId);

    void setPlayerStyle(PlayerStyle playerStyle);

    /** The player's controls: DEFAULT shows them, CHROMELESS hides them. */
    enum PlayerStyle {
        DEFAULT,
        CHROMELESS
    }

    /** What handed out the player; YouTubePlayerView is the only provider here. */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult youTubeInitializationResult);
    }
}
