/*
 * Turns source keys into cloud-data fetches. Each key given to postRequest is pushed into a
 * trigger LiveData. switchMap then points the result LiveData at whatever LiveData the injected
 * CloudDataService returns for that key.
 */
package gsdk.impl.main.DEFAULT;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.bytedance.ttgame.main.internal.net.Resource;
import com.bytedance.ttgame.module.database.api.RequestCloudData;

public class CloudInfoViewModel {
    private final MutableLiveData<String> triggerLiveData = new MutableLiveData<>();
    private LiveData<Resource<RequestCloudData>> resultLiveData;

    public CloudInfoViewModel(CloudDataService dataService) {
        // switchMap only observes the trigger while getResult() has an active observer, so a
        // posted key starts no fetch until something observes the result.
        resultLiveData = Transformations.switchMap(triggerLiveData,
                (map) -> requestCloudInfo(dataService, map));
    }

    private static LiveData requestCloudInfo(CloudDataService dataService, String list) {
        return dataService.fetchCloudData(list);
    }


    public void postRequest(String source) {
        // setValue may only run on the main thread and delivers at once. postValue hands the value
        // over to the main thread, and several posts before it runs keep only the last key.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            triggerLiveData.setValue(source);
        } else {
            triggerLiveData.postValue(source);
        }
    }

    public LiveData<Resource<RequestCloudData>> getResult() {
        return resultLiveData;
    }
}
