/*
 * Retrofit asks the Factory for an adapter for each API method. It uses this adapter only when the
 * method returns LiveData<ApiResponse<T>>, and it passes T as the response type. adapt wraps each
 * call in its own LiveData, which enqueues the call once, on its first activation. A successful
 * answer brings its body; an unsuccessful one brings the error body's text or the HTTP reason
 * phrase. Both also carry the relations of the "link" header and the x-tt-logid value. A transport
 * failure becomes an ApiResponse built from the throwable alone.
 */
package com.bytedance.ttgame.core.net;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;

import com.bytedance.frankie.utils.FileUtils2;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.ttgame.main.internal.net.ApiResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Adapts an API call to LiveData<ApiResponse<R>>: the call is sent when the LiveData first gets an
 * observer, and its answer or failure is posted as one ApiResponse.
 */
public class TTLiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
    /**
     * One relation of a "link" header, e.g. {@code <https://host/items?page=2>; rel="next"}: group 1
     * is the URL, group 2 the relation.
     */
    public static final Pattern LINK_PATTERN = Pattern.compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"");

    /**
     * The T of ApiResponse<T>, reported to Retrofit through responseType() as the type the body is
     * converted to.
     */
    private final Type responseType;

    public TTLiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<ApiResponse<R>> adapt(final Call<R> call) {
        return new LiveData<ApiResponse<R>>() {
            // onActive runs again whenever observers come back after all have left, but only the
            // first activation enqueues the call; later observers get the last posted value
            // instead of a new request.
            private final AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                if (!started.compareAndSet(false, true)) {
                    return;
                }
                // Turns a response or a failure into an ApiResponse and posts it.
                call.enqueue(new Callback<R>() {
                    @Override
                    public void onResponse(Call<R> call, SsResponse<R> response) {
                        // The HTTP code is kept for unsuccessful answers too, so observers can
                        // tell them apart.
                        int code = response.code();
                        R body = null;
                        String errorMessage = null;
                        if (response.isSuccessful()) {
                            body = response.body();
                        } else {
                            String message = null;
                            if (response.errorBody() != null) {
                                try {
                                    // When reading the error body fails, message stays null and
                                    // the reason phrase is used below.
                                    message = FileUtils2.readStreamToString(response.errorBody().in());
                                } catch (IOException e) {
                                    Timber.e(e, "error while parsing response");
                                }
                            }

                            // fall back to the HTTP reason phrase when there is no error body
                            if (message != null && message.trim().length() != 0) {
                                errorMessage = message;
                            } else {
                                errorMessage = response.raw().getReason();
                            }
                        }

                        String link = null;
                        String logId = null;
                        List<Header> header;
                        // Header names are compared exactly with lower-case "link" and
                        // "x-tt-logid"; if a name repeats, the last value wins.
                        if ((header = response.headers()) != null && header.size() > 0) {
                            Iterator<Header> iterator = header.iterator();
                            while (iterator.hasNext()) {
                                Header item = iterator.next();
                                if ("link".equals(item.getName())) {
                                    link = item.getValue();
                                }

                                if ("x-tt-logid".equals(item.getName())) {
                                    logId = item.getValue();
                                }
                            }
                        }

                        Map<String, String> links;
                        if (link == null) {
                            links = Collections.emptyMap();
                        } else {
                            links = new ArrayMap<>();
                            Matcher matcher = LINK_PATTERN.matcher(link);

                            while (matcher.find()) {
                                int count = matcher.groupCount();
                                if (count == 2) {
                                    links.put(matcher.group(2), matcher.group(1));
                                }
                            }
                        }

                        // postValue rather than setValue, because the callback may run off the
                        // main thread.
                        postValue(new ApiResponse<>(code, body, errorMessage, links, logId));
                    }

                    @Override
                    public void onFailure(Call<R> call, Throwable t) {
                        // A failure carries only the throwable: no HTTP code, links or log id.
                        postValue(new ApiResponse<>(t));
                    }
                });
            }
        };
    }

    /**
     * Answers API methods declared as LiveData<ApiResponse<T>>.
     */
    public static class Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit try its other call adapter factories for this method.
            if (getRawType(returnType) != LiveData.class) {
                return null;
            }
            // For example, LiveData<ApiResponse<UserInfo>> gives ApiResponse<UserInfo> here, and
            // UserInfo becomes the adapter's response type; a raw ApiResponse or any other holder
            // type is rejected below.
            Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
            if (getRawType(observableType) != ApiResponse.class || !(observableType instanceof ParameterizedType)) {
                throw new IllegalArgumentException("LiveData must hold ApiResponse<T>: " + returnType);
            }
            return new TTLiveDataCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) observableType));
        }
    }
}
