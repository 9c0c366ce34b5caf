package com.brivania.combine;

import java.util.Map;

/**
 * collectInfo
 */
class FYCombine$2 implements Runnable {

    final FYCombine combine; // synthetic field
    final Map map;

    FYCombine$2(FYCombine combine, Map map) {
        super();
        this.combine = combine;
        this.map = map;

    }

    /**
     * Hands the captured map to the container unchanged, on whichever thread runs this task.
     */
    @Override
    public void run() {
        combine.container.doCollectInfo(map);
    }
}
