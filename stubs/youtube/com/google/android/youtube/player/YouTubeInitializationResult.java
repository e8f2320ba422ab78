/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no package
 * registry serves. Written from this app's callers (DetailedNewsActivity); it is not the real library.
 *
 * DetailedNewsActivity only receives this type in onInitializationFailure and calls nothing on it.
 * The stand-in's YouTubePlayerView never fails to initialize, so there are no failure reasons.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
