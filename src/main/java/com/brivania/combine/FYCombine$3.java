package com.brivania.combine;

/**
 * exit game
 */
class FYCombine$3 implements Runnable {

    final FYCombine combine; // synthetic field

    FYCombine$3(FYCombine combine) {
        super();
        this.combine = combine;

    }

    /**
     * Only asks the container to exit the game.
     */
    @Override
    public void run() {
        combine.container.doExitGame();
    }
}
