package com.brivania.combine;

import com.brivania.combine.manager.FYCombineConfigManager;
import com.brivania.combine.model.FYCombineResponse;

/**
 * login real
 */
class FYCombine$7 implements Runnable {

    final FYCombine combine; // synthetic field

    FYCombine$7(FYCombine combine) {
        super();
        this.combine = combine;

    }

    @Override
    public void run() {
        // With combine extra type "single", the container login never runs.
        if("single".equals(FYCombineConfigManager.getInstance().getCombineExtra("type"))) {
            String uuid = combine.getuuId();
            // A status 0 response carrying only the uuid goes straight to the game callback,
            // without sendCallback, log or trace.
            FYCombineResponse response = combine.createResponse(0, "");
            response.setDataValue("uuid", uuid);
            if(combine.callback != null){
                combine.callback.loginCallback(response);
            }
        } else {
            combine.container.doLogin();
        }
    }
}
