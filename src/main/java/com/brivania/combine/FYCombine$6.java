package com.brivania.combine;

import com.brivania.combine.model.FYCombineInitInfo;

/**
 * init real
 */
class FYCombine$6 implements Runnable {

    final FYCombine combine; // synthetic field
    final FYCombineInitInfo info;

    FYCombine$6(FYCombine combine, FYCombineInitInfo info) {
        super();
        this.combine = combine;
        this.info = info;

    }

    @Override
    public void run() {
        // Starts container init with the init info captured when this task was built.
        combine.container.doInit(info);
    }
}
