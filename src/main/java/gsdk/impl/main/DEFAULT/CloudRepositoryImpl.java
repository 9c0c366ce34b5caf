/*
 * Loads the cloud configuration row through a NetworkBoundResource built from a local DAO and a
 * Retrofit call. The database row passed to shouldFetch is kept in cachedData, and the server is
 * asked only once TeaAgent reports a server device id. A successful response is compared with the
 * cached row to set a protocol-update flag in shared preferences, logged as a login-initialization
 * event, and stored. A failure is logged with its code and message. The request state recorded for
 * each source can be read back through getRequestState.
 */
package gsdk.impl.main.DEFAULT;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.ApiResponse;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.net.NetworkBoundResource;
import com.bytedance.ttgame.main.internal.net.Resource;
import com.bytedance.ttgame.module.cloud.CloudApi;
import com.bytedance.ttgame.module.cloud.RequestCloudResponse;
import com.bytedance.ttgame.module.cloud.api.RequestState;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.ss.android.common.applog.TeaAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 用来封装对不同数据源的访问
 */
public class CloudRepositoryImpl implements CloudDataService {

    private static final String TAG = "CloudRepository";

    private final RequestCloudDao dao;

    private final IRetrofit retrofit;

    /**
     * Maps a source key to the last state chosen for it. Only the two source keys handled in
     * updateRequestState are ever written.
     */
    private volatile HashMap<String, RequestState> requestStates;

    /**
     * Set by updateRequestState and cleared by both result handlers, so it holds the previous row
     * only between the fetch decision and its outcome.
     */
    private RequestCloudData cachedData; //数据库中缓存的数据

    public CloudRepositoryImpl(RequestCloudDao dao) {
        this.dao = dao;
        // The Retrofit instance is built once, against the SDK server URL, and reused by every
        // createCall.
        retrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class)
                .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL);
        requestStates = new HashMap<>();
    }

    @Override
    public LiveData<Resource<RequestCloudData>> fetchCloudData(String source) {

        return new NetworkBoundResource<RequestCloudData, RequestCloudResponse>(
                SchedulerService.getInstance().getExecutor(0),
                SchedulerService.getInstance().getExecutor(3)) {

            @Override
            protected void onFetchFailed(RequestCloudResponse item) {
                handleFailure(item);
            }

            @Override
            protected void saveCallResult(@NonNull RequestCloudResponse item) {
                handleResponse(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable RequestCloudData db_data) {
                return updateRequestState(db_data);
            }

            // A response without data stores nothing, sends no log and leaves cachedData set.
            protected void handleResponse(@NonNull RequestCloudResponse item) {
                if (item.data != null) {
                    checkProtocolUpdate(item.data, cachedData);
                    cachedData = null;
                    // Null code and message make sendLoginInitLog report error_code "0" with an
                    // empty message.
                    sendLoginInitLog(null, null);

                    // Every stored response gets id 1, so each insert targets the same key. Insert
                    // failures are logged and swallowed rather than thrown.
                    item.data.id = 1;
                    try {
                        dao.insert(item.data);
                    } catch (Exception e) {
                        Timber.tag(TAG).e(e);
                        e.printStackTrace();
                    }
                }
            }

            protected void handleFailure(RequestCloudResponse item) {
                cachedData = null;

                // A null failure response only clears cachedData; no log is sent.
                if (item != null) {
                    sendLoginInitLog(String.valueOf(item.code), item.message);
                }
            }

            // The state defaults to REQUEST_DB with no fetch, and a non-empty server device id
            // switches it to REQUEST_SERVER with a fetch. Example: source
            // "source_channel_init_on_home_activity" before the id exists records REQUEST_DB and
            // returns false. Any other source, or an empty one, records nothing, so
            // getRequestState keeps reporting NOT_REQUEST for it.
            protected boolean updateRequestState(@Nullable RequestCloudData db_data) {
                cachedData = db_data;
                RequestState requestState = RequestState.REQUEST_DB;
                boolean shouldRequest = false;
                // 当获取到did之后才走正常的接口流程
                if(!TextUtils.isEmpty(TeaAgent.getServerDeviceId())) {
                    requestState = RequestState.REQUEST_SERVER;
                    shouldRequest = true;
                }

                if (!TextUtils.isEmpty(source)) {
                    switch (source) {
                        case "source_channel_init_on_home_activity":
                            requestStates.put("source_channel_init_on_home_activity", requestState);
                            break;
                        case "source_channel_load_cloud_info_after_did_ready":
                            requestStates.put("source_channel_load_cloud_info_after_did_ready", requestState);
                            break;
                    }
                }
                return shouldRequest;
            }

            @Override
            @NonNull
            protected LiveData<RequestCloudData> loadFromDb() {
                // If the DAO throws, an empty MutableLiveData is returned instead, and it carries
                // no row.
                try {
                    return dao.getLast();
                } catch (Exception e) {
                    Timber.tag(TAG).e(e);
                    e.printStackTrace();
                    return new MutableLiveData<>();
                }
            }

            @Override
            @NonNull
            protected LiveData<ApiResponse<RequestCloudResponse>> createCall() {
                // The request carries only channel_id, read from the SDK config's channel op at
                // call time.
                CloudApi cloudApi = retrofit.create(CloudApi.class);
                Map<String, String> map = new HashMap<>();
                map.put("channel_id", ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp());

                return cloudApi.requestCloud(map);
            }
        }.asLiveData();
    }

    private void checkProtocolUpdate(RequestCloudData new_data, RequestCloudData old_data) {
        // With no previous row there is nothing to compare, so a first load never sets the flag.
        if (old_data == null) return;
        try {
            // Each key is the first run of eight or more digits in the policy URL followed by the
            // one in the protocol URL. Example: a policy URL containing "12345678" and a protocol
            // URL with no such run give "123456780". A new row whose policy URL has "12345679"
            // differs, so updateProtocolTag is set to true.
            String new_url = extractDigits(new_data.policyUrl) + extractDigits(new_data.protocolUrl);
            String old_url = extractDigits(old_data.policyUrl) + extractDigits(old_data.protocolUrl);
            if (!new_url.equals(old_url)) {
                SpUtil.setSharedPreferences("updateProtocolTag", true, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
            }
        } catch (Exception e) {
            Timber.tag(TAG).w(e);
        }
    }

    /**
     * Returns the first run of at least eight consecutive digits, or "0" when the string has none.
     */
    private String extractDigits(String input) {
        Pattern pattern = Pattern.compile("[0-9]{8,}");
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "0";
        }
    }

    /**
     * error_code defaults to "0" and error_msg to an empty string, and login_id comes from the SDK
     * config. If a JSON put fails, the trace is printed and the log still goes out with the fields
     * added so far.
     */
    private void sendLoginInitLog(@Nullable String errorCode, @Nullable String errorMsg) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("error_code", TextUtils.isEmpty(errorCode) ? "0" : errorCode);
            jsonObj.put("error_msg", TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
            jsonObj.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("login_initialization", jsonObj);
    }

    /**
     * Returns NOT_REQUEST for any source that updateRequestState has not recorded.
     */
    public RequestState getRequestState(String source) {
        RequestState requestState = requestStates.get(source);
        if (requestState == null) {
            return RequestState.NOT_REQUEST;
        }
        return requestState;
    }
}
