/*
 * Times one create-order request and reports it through the SDK monitor service.
 * beginMonitorCreateOrder must run before either outcome method, because the duration is measured
 * from the time it stores.
 */
package com.bytedance.ttgame.channel.pay.monitor;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Monitor record of one create-order request: status 0 on success, 1 on failure, with the time
 * it took.
 */
public class CreateOrderMonitor {
    private static final String SERVICE_NAME = "gsdk_create_order";
    private final String productId;
    private final String sdkOpenId;
    /**
     * Stays 0 until begin is called, so a report without it gives the whole epoch time as the
     * duration.
     */
    private long beginMillis;

    public CreateOrderMonitor(String productId, String sdkOpenId) {
        this.productId = productId;
        this.sdkOpenId = sdkOpenId;
    }

    public void beginMonitorCreateOrder() {
        beginMillis = System.currentTimeMillis();
    }

    public void monitorCreateOrderSuccess() {
        report(0, 0, null);
    }

    public void monitorCreateOrderFail(int code, String message) {
        report(1, code, message);
    }

    private void report(int status, int code, String message) {
        ISdkMonitorLogService service = ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class);
        // With no monitor service registered, nothing is reported and the call returns quietly.
        if (service == null) {
            return;
        }
        JSONObject duration = new JSONObject();
        JSONObject extra = new JSONObject();
        try {
            // Example: begin at 1000 ms and a report at 1450 ms gives a duration of 450.
            duration.put("duration", System.currentTimeMillis() - beginMillis);
            extra.put("product_id", productId);
            extra.put("sdk_open_id", sdkOpenId);
            extra.put("error_code", code);
            // On success the message is null, so error_msg is left out and error_code is 0.
            if (message != null) {
                extra.put("error_msg", message);
            }
        } catch (JSONException ignore) {
        }
        service.monitorStatusAndDuration(SERVICE_NAME, status, duration, extra);
    }
}
