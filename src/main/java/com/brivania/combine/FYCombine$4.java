package com.brivania.combine;

import java.util.List;

/**
 * query local products
 */
class FYCombine$4 implements Runnable {

    final FYCombine combine; // synthetic field
    final List list;

    FYCombine$4(FYCombine combine, List list) {
        super();
        this.combine = combine;
        this.list = list;

    }

    /**
     * Passes the list captured at construction to the container's queryLocalProducts.
     */
    @Override
    public void run() {
        combine.container.queryLocalProducts(list);
    }
}
