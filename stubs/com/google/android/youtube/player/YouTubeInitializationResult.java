// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player could not
// be initialized, as far as the stand-in reports it.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * The real enum also has SUCCESS and other reasons.
     */
    ERROR_CONNECTING_TO_SERVICE
}
