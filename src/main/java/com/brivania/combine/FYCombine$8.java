package com.brivania.combine;

/**
 * logout real
 */
class FYCombine$8 implements Runnable {

    final FYCombine combine; // synthetic field

    FYCombine$8(FYCombine combine) {
        super();
        this.combine = combine;

    }

    @Override
    public void run() {
        // Only asks the container to log out.
        combine.container.doLogout();
    }
}
