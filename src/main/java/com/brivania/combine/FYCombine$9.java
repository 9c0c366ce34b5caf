package com.brivania.combine;

/**
 * switch account real
 */
class FYCombine$9 implements Runnable {

    final FYCombine combine; // synthetic field

    FYCombine$9(FYCombine combine) {
        super();
        this.combine = combine;

    }

    @Override
    public void run() {
        // Only asks the container to switch account.
        combine.container.doSwitchAccount();
    }
}
