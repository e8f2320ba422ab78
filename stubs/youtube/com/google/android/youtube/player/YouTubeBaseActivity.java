/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no package
 * registry serves. Written from this app's callers (DetailedNewsActivity); it is not the real library.
 *
 * The real base activity hosts the player service for the YouTubePlayerViews it contains. The
 * stand-in's player lives entirely inside YouTubePlayerView, so this is a plain Activity.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
