/*
 * Contract for fetching an app's cloud data by app id, delivered as observable LiveData wrapped in
 * a Resource.
 */
package gsdk.impl.main.DEFAULT;

import androidx.lifecycle.LiveData;

import com.bytedance.ttgame.main.internal.net.Resource;
import com.bytedance.ttgame.module.database.api.RequestCloudData;

public interface CloudDataService {

    LiveData<Resource<RequestCloudData>> fetchCloudData(String appId);
}
