package com.brivania.combine;

import com.brivania.combine.model.FYCombineUserCenterInfo;

/**
 * user center
 */
class FYCombine$13 implements Runnable {

    final FYCombine combine; // synthetic field
    final FYCombineUserCenterInfo info;

    FYCombine$13(FYCombine combine, FYCombineUserCenterInfo info) {
        super();
        this.combine = combine;
        this.info = info;

    }

    /**
     * Opens the container's user center with the info captured when this task was built.
     */
    @Override
    public void run() {
        combine.container.doUserCenter(info);
    }
}
