/*
 * Wraps a Call whose body is a String as a NetworkTask<T>. setCallback enqueues the call and turns
 * a non-null body into T, either by parsing it as JSON with Gson or by passing it on unchanged
 * when T is String. Empty bodies, parse errors and transport failures all reach the caller's
 * onFailure. isActive, isDone and release read or cancel the same call, and each returns false or
 * does nothing when the call is null. Each method first lets PatchProxy handle the call.
 */
package gsdk.impl.rn.DEFAULT;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.rn.network.NetworkCallback;
import com.bytedance.ttgame.rn.network.NetworkTask;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RNCallAdapter<T> implements NetworkTask<T> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The wrapped request; it may be null, which makes every method a no-op or return false.
     */
    Call call;
    /**
     * Target type for the body; String.class skips JSON parsing.
     */
    Class<T> responseClass;

    public RNCallAdapter(Call call, Class<T> responseClass) {
        this.call = call;
        this.responseClass = responseClass;
    }

    /**
     * With a null call nothing is enqueued, so the callback is never invoked.
     */
    @Override
    public void setCallback(NetworkCallback<T> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, "6802b6a6bdd230f973575701407d35cf") != null) {
            return;
        }
        if (call != null) {
            call.enqueue(new Callback<String>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onResponse(Call<String> call, SsResponse<String> response) {
                    if (PatchProxy.proxy(new Object[]{call, response}, this, patchRedirect, false, "b6b3312b8527eba58c787fa5d5b9bd37") != null) {
                        return;
                    }
                    // A null response or body is reported to the caller through onFailure.
                    if (response == null || response.body() == null) {
                        callback.onFailure(RNCallAdapter.this, new IllegalStateException("Empty response body"));
                        return;
                    }

                    String jsonResult = response.body();
                    try {
                        Object tResult;
                        // For example, with responseClass User.class the body {"name":"a"} is
                        // parsed into a User, while with String.class the same text is handed over
                        // as is.
                        if (RNCallAdapter.this.responseClass != String.class) {
                            tResult = new Gson().fromJson(jsonResult, RNCallAdapter.this.responseClass);
                        } else {
                            tResult = jsonResult;
                        }
                        // The status code is passed along as is; this path does not check it.
                        callback.onResponse(RNCallAdapter.this, (T) tResult, response.code());
                    } catch (Exception e) {
                        callback.onFailure(RNCallAdapter.this, e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (PatchProxy.proxy(new Object[]{call, t}, this, patchRedirect, false, "5b866e9eb939c6c0a3f4b8bc2bc8dc35") != null) {
                        return;
                    }
                    // Transport errors are passed on unchanged, with the adapter as the task.
                    callback.onFailure(RNCallAdapter.this, t);
                }
            });
        }
    }


    /**
     * Reports whether the call has been executed; false when there is no call.
     */
    @Override
    public boolean isActive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "20e39414df683709ea8f80b707c8895c");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (call != null) {
            return call.isExecuted();
        }
        return false;
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "5b91ac3620d90ed5e727bde571ed9935") != null) {
            return;
        }
        // Any exception from cancel is swallowed, so release never throws.
        try {
            if (call != null) {
                call.cancel();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reports the call's cancellation state; false when there is no call.
     */
    @Override
    public boolean isDone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "9d9250fe194e69049fc0670534ceb1b7");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (call != null) {
            return call.isCanceled();
        }

        return false;
    }
}
