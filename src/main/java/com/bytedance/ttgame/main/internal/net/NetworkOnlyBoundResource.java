package com.bytedance.ttgame.main.internal.net;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * A value fetched from the network only, with nothing stored: the API call made by createCall
 * becomes one Resource, success with the body, or error with the message (and the body, if any).
 * Made and observed on the main thread.
 */
public abstract class NetworkOnlyBoundResource<RequestType> {
    private final MediatorLiveData<Resource<RequestType>> result = new MediatorLiveData<>();

    public NetworkOnlyBoundResource() {
        LiveData<ApiResponse<RequestType>> apiResponse = createCall();
        result.addSource(apiResponse, response -> {
            result.removeSource(apiResponse);
            if (response.isSuccessful()) {
                result.setValue(Resource.success(response.body));
            } else {
                result.setValue(Resource.error(response.errorMessage, response.body));
            }
        });
    }

    public LiveData<Resource<RequestType>> asLiveData() {
        return result;
    }

    protected abstract LiveData<ApiResponse<RequestType>> createCall();
}
