package com.brivania.combine;

/**
 * pause
 */
class FYCombine$11 implements Runnable {

    final FYCombine combine; // synthetic field

    FYCombine$11(FYCombine combine) {
        super();
        this.combine = combine;

    }

    /**
     * Only asks the container to pause; holds no state but the outer instance.
     */
    @Override
    public void run() {
        combine.container.doPause();
    }
}
