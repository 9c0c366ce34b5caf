/*
 * Fragment used as a lifecycle hook. When anchorInfo is set, start, resume and stop are only
 * logged under its tag, and onDestroy asks the SDK singleton to tear down its view through
 * destroyView2. With anchorInfo null, each callback does nothing beyond the superclass call.
 */
package app.anchor.fragment;

import android.app.Fragment;
import android.os.Bundle;

import com.bytedance.game.share.video.sdk.anchor.AnchorSdk;
import app.anchor.log.AnchorLogger;

public class AnchorFragment extends Fragment {
    /**
     * Must be assigned before the fragment is destroyed, or destroyView2 is never called.
     */
    public AnchorLifecycle anchorInfo;

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (anchorInfo != null) {
            AnchorLogger.logDebug(anchorInfo.tag, "onDestroy() called");

            AnchorSdk.getInstance().destroyView2();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (anchorInfo != null) {
            AnchorLogger.logDebug(anchorInfo.tag, "onResume() called");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (anchorInfo != null) {
            AnchorLogger.logDebug(anchorInfo.tag, "onStart() called");
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (anchorInfo != null) {
            AnchorLogger.logDebug(anchorInfo.tag, "onStop() called");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
