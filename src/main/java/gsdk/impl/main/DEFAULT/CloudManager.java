/*
 * Keeps one CloudManager per process whose config is replaced by each result the view model
 * publishes; callers read settings through getters on whatever config is current. A callback given
 * to loadCloudInfo fires once, on the next result that is not LOADING, and is then dropped.
 * Results are observed on the main thread, while other threads may read config or add callbacks at
 * the same time.
 */
package gsdk.impl.main.DEFAULT;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.net.Resource;
import com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback;
import com.bytedance.ttgame.module.cloud.api.RequestState;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Holds the SDK's cloud config. A load goes through CloudInfoViewModel to CloudRepositoryImpl (the
 * stored copy, then the server once the device id is known); every answer it observes replaces the
 * config held here. Until one comes, the config is all defaults.
 */
public class CloudManager {
    private static final String TAG = "CloudManager";
    /**
     * volatile, together with the double-checked lock in getInstance, lets every thread see a
     * fully built instance.
     */
    private static volatile CloudManager instance;

    private final CloudRepositoryImpl repository;
    private final CloudInfoViewModel viewModel;
    private final List<ICloudServiceCallback<ProtocolAddressData>> callbacks = new ArrayList<>();

    /**
     * Starts as an empty RequestCloudData so the getters work before any answer. The reference is
     * replaced whole and never changed field by field here.
     */
    private volatile RequestCloudData config = new RequestCloudData();
    /**
     * Once true it stays true; a later failed load does not clear it.
     */
    private volatile boolean requestSuccess;
    private volatile boolean hasByteHistoryAccount;

    public static CloudManager getInstance() {
        if (instance == null) {
            synchronized (CloudManager.class) {
                if (instance == null) {
                    instance = new CloudManager();
                }
            }
        }
        return instance;
    }

    private CloudManager() {
        // If the database service is not registered when getInstance first runs, calling
        // requestCloudDao on null throws here.
        repository = new CloudRepositoryImpl(ModuleManager.INSTANCE.getService(IDatabaseService.class).requestCloudDao());
        viewModel = new CloudInfoViewModel(repository);
        // LiveData is observed on the main thread only.
        Runnable observe = () -> viewModel.getResult().observeForever(this::onResult);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observe.run();
        } else {
            // Off the main thread, observing is posted and begins after the constructor returns.
            // LiveData hands a new observer its latest value, so a result set before that is still
            // delivered.
            new Handler(Looper.getMainLooper()).post(observe);
        }
    }

    public void loadCloudInfo(String source) {
        viewModel.postRequest(source);
    }

    /**
     * The callback hears of the next answer once, with the protocol addresses then known.
     */
    public void loadCloudInfo(ICloudServiceCallback<ProtocolAddressData> callback) {
        if (callback != null) {
            synchronized (callbacks) {
                callbacks.add(callback);
            }
        }
        // Every call posts a request, even when the callback is null.
        viewModel.postRequest("");
    }

    private void onResult(Resource<RequestCloudData> resource) {
        if (resource == null) {
            return;
        }
        // Data that comes with a LOADING status also replaces config, but the callbacks wait for a
        // final status.
        if (resource.data != null) {
            config = resource.data;
        }
        if (resource.status == Resource.Status.LOADING) {
            return;
        }
        // Any other final status, or SUCCESS with no data, counts as failure; callbacks then get
        // onFailed with the URLs of whatever config is held.
        boolean success = resource.status == Resource.Status.SUCCESS && resource.data != null;
        if (success) {
            requestSuccess = true;
        }
        Timber.tag(TAG).i("cloud config %s: %s", success ? "loaded" : "not loaded", config);
        List<ICloudServiceCallback<ProtocolAddressData>> answer;
        // The list is copied and cleared under the lock, then the callbacks run outside it. A
        // callback that calls loadCloudInfo again is therefore queued for the following answer,
        // not this one.
        synchronized (callbacks) {
            answer = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        // For example, with protocolUrl null and policyUrl set, the address carries "" and the
        // policy URL.
        ProtocolAddressData address = new ProtocolAddressData(userProtocolUrl(), privatePolicyUrl());
        for (ICloudServiceCallback<ProtocolAddressData> callback : answer) {
            if (success) {
                callback.onSuccess(address);
            } else {
                callback.onFailed(address);
            }
        }
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public RequestState getRequestState(String source) {
        return repository.getRequestState(source);
    }

    public RequestCloudData getConfig() {
        return config;
    }

    public void setHasByteHistoryAccount(boolean hasByteHistoryAccount) {
        this.hasByteHistoryAccount = hasByteHistoryAccount;
    }

    public boolean hasByteHistoryAccount() {
        return hasByteHistoryAccount;
    }

    public boolean isHideLoginWay(int way) {
        // For example, hide_login_way [2, 5] hides way 5 but not way 3; a null list hides none.
        List<Integer> hidden = config.hide_login_way;
        return hidden != null && hidden.contains(way);
    }

    /**
     * Null becomes empty here, while getZbProtocolUrl, getLogoUrl and the other string getters
     * below pass null through.
     */
    public String userProtocolUrl() {
        return config.protocolUrl == null ? "" : config.protocolUrl;
    }

    public String privatePolicyUrl() {
        return config.policyUrl == null ? "" : config.policyUrl;
    }

    /**
     * Each getter reads config afresh, so two getters can return values from different answers if
     * an answer arrives between the calls.
     */
    public int getGateType() {
        return config.gateType;
    }

    public int getGateCd() {
        return config.gateCd;
    }

    public boolean getLittleHelper() {
        return config.littleHelper;
    }

    public int getBindLimit() {
        return config.bindLimit;
    }

    public boolean getMultiBindStatus() {
        return config.multiBindStatus;
    }

    public boolean getPassEmulator() {
        return config.passEmulator;
    }

    public boolean getPassEmulatorPayment() {
        return config.passEmulatorPayment;
    }

    public boolean getDisplayVisitor() {
        return config.displayVisitor;
    }

    public boolean getUnlimitedVisitorStatus() {
        return config.unlimitedVisitorStatus;
    }

    public List<Integer> getLoginList() {
        return config.loginList;
    }

    public boolean isCanUnbind() {
        return config.isCanUnbind;
    }

    public int getIdentityType() {
        return config.identityType;
    }

    public boolean isIdentityCanSkip() {
        return config.identityIsCanSkip;
    }

    public int getIdentityVerifyType() {
        return config.identityVerifyType;
    }

    public boolean getProtocolCheck() {
        return config.protocolCheck;
    }

    public String getZbProtocolUrl() {
        return config.zbProtocolUrl;
    }

    public String getDisplayVisitorConf() {
        return config.displayVisitorConf;
    }

    public String getLogoUrl() {
        return config.logoUrl;
    }

    public String getOneKeyConf() {
        return config.oneKeyConf;
    }

    public int getAgeLimit() {
        return config.ageLimit;
    }
}
