package com.bytedance.game.share.video.sdk.anchor;

/**
 * Argument order is gameName first, then gameId.
 */
public interface GameInfoCallback {

    /**
     * callback call by other to get gameId and GameName
     */
    void onGameInfo(String gameName, String gameId);
}
