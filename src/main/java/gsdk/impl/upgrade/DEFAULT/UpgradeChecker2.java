/*
 * A lazily created singleton that asks the server whether a forced update applies and reports the
 * result to an UpgradeCallback. The constructor builds the API client once with 5-second timeouts.
 * checkUpgrade enqueues an asynchronous request and sorts the reply into failure, up to date or
 * upgrade available. A timeout re-issues the same request, and one shared counter links these
 * repeated calls until a response or a final error resets it.
 */
package gsdk.impl.upgrade.DEFAULT;

import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.upgrade.http.IUpgradeAPI;
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.bytedance.ttnet.http.RequestContext;

import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 升级检查的单例
 */
public class UpgradeChecker2 {

    private IUpgradeAPI upgradeApi;
    private Call<UpgradeCheckResponse> pendingCall;
    /**
     * Shared by every checkUpgrade call on this instance; it counts consecutive timeout retries
     * and is reset to 0 on any response or final failure.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    private RequestContext requestContext = new RequestContext();

    private UpgradeChecker2() {
        // 连接、读、写超时均为5秒
        requestContext.timeout_connect = 5000;
        requestContext.timeout_read = 5000;
        requestContext.timeout_write = 5000;
        upgradeApi = ModuleManager.INSTANCE.getService(IRetrofitService.class)
                .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL).create(IUpgradeAPI.class);
    }

    public static UpgradeChecker2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void checkUpgrade(String sdkName, String channel, String version, UpgradeCallback callback) {
        // Each call, including each retry, replaces pendingCall, so only the latest request is
        // kept.
        pendingCall = upgradeApi.fetchUpgradeInfo(true,
                "gsdk/forceupdate/valid",
                sdkName,
                channel,
                version,
                requestContext
        );
        pendingCall.enqueue(new Callback<UpgradeCheckResponse>() {
            @Override
            public void onResponse(Call<UpgradeCheckResponse> call, SsResponse<UpgradeCheckResponse> response) {
                // Any HTTP response, even an unsuccessful one, ends the timeout retry chain.
                retryCount.set(0);
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onFailure(response.code(), "");
                } else {
                    UpgradeCheckResponse upgradeCheckResponse = response.body();
                    // 如果code != 0 代表错误码错误
                    if (upgradeCheckResponse.code != 0) {
                        callback.onFailure(upgradeCheckResponse.code, upgradeCheckResponse.message);
                        return;
                    }
                    // Missing data or empty text means no upgrade. An empty url also means no
                    // upgrade, except when sdkName is "bsdkintl", where non-empty text alone is
                    // enough.
                    if (upgradeCheckResponse.data == null ||
                            TextUtils.isEmpty(upgradeCheckResponse.data.text) ||
                            (TextUtils.isEmpty(upgradeCheckResponse.data.url) && !sdkName.equals("bsdkintl"))) {
                        callback.onUpToDate();
                    } else {
                        callback.onUpgradeAvailable(upgradeCheckResponse.data);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpgradeCheckResponse> call, Throwable throwable) {
                // A timeout is recognised either by the exception type or by this marker in the
                // network stack's message.
                boolean requestTimeout = !TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("ERR_TTNET_APP_TIMED_OUT");
                if (throwable instanceof SocketTimeoutException || requestTimeout) {
                    // getAndIncrement compares the old value, so counts 0 to 4 pass. That allows
                    // at most five retries, reported as tries 1 to 5, and the sixth timeout falls
                    // through to failure.
                    if (retryCount.getAndIncrement() < 5) {
                        callback.onRetry(-1, throwable.toString(), retryCount.get());
                        checkUpgrade(sdkName, channel, version, callback);
                        return;
                    }
                }
                retryCount.set(0);
                callback.onFailure(-1, throwable.toString());
            }
        });
    }

    /**
     * Holder idiom: class initialization builds INSTANCE once, on the first getInstance call, and
     * the JVM makes that thread-safe.
     */
    static class InstanceHolder {
        private static final UpgradeChecker2 INSTANCE = new UpgradeChecker2();
    }

}
