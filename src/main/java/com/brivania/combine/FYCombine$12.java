package com.brivania.combine;

/**
 * do setting
 */
class FYCombine$12 implements Runnable {

    final FYCombine combine; // synthetic field
    final boolean enabled;

    FYCombine$12(FYCombine combine, boolean enabled) {
        super();
        this.combine = combine;
        this.enabled = enabled;

    }

    /**
     * Passes the enabled flag captured at construction to doSetting.
     */
    @Override
    public void run() {
        combine.container.doSetting(enabled);
    }
}
