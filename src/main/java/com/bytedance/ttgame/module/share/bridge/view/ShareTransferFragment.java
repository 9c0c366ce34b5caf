/*
 * The share starts from onCreate at most once per fragment, guarded by a flag that is carried
 * through the saved instance state. The fragment passes itself to ShareModule.doShare as the last
 * argument, and both result callbacks look up the share service again on each call.
 */
package com.bytedance.ttgame.module.share.bridge.view;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.bridge.ShareModule;

/**
 * Headless fragment that carries one bridge share (the bundle ShareModule.shareContent fills) on
 * the game's activity: once attached it starts the share (ShareModule.doShare), hands the
 * activity results and permission answers the share gets to the share service, and is removed
 * when the share ends.
 */
public class ShareTransferFragment extends Fragment {
    /**
     * True once doShare has run. It is saved so that a fragment re-created by the system does not
     * start the share a second time.
     */
    private boolean started;

    public static ShareTransferFragment getInstance(Bundle bundle) {
        ShareTransferFragment fragment = new ShareTransferFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current value if the key is absent, which is false on a new
            // instance.
            started = savedInstanceState.getBoolean("started", started);
        }
        Bundle b = getArguments();
        // Without arguments there is nothing to share.
        if (started || b == null) {
            return;
        }
        // Set before the call, so the flag is already true if state is saved while the share is
        // running.
        started = true;
        // These keys must match the ones the bundle was filled with. A missing string key yields
        // null and a missing int key yields 0. The fourth argument is always null from here.
        ShareModule.doShare(b.getString("tunnel"), getActivity(), b.getBoolean("userPanel"), null,
                b.getString("title"), b.getString("desc"), b.getString("imagePath"), b.getString("thumbImagePath"),
                b.getString("imageUrl"), b.getString("webPageUrl"), b.getString("videoUrl"), b.getString("videoPath"),
                b.getInt("contentType"), b.getInt("shareSource"), b.getString("aweUniqueId"), b.getString("aweHashtag"),
                b.getString("aweExtraJson"), b.getString("weiboSgName"), b.getString("weiboSecName"),
                b.getString("weiboExparam"), this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("started", started);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IShareService service = ServiceManager.get().getService(IShareService.class);
        // If no share service is registered, the result is dropped.
        if (service != null) {
            service.handleShareResultOnActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IShareService service = ServiceManager.get().getService(IShareService.class);
        if (service != null) {
            service.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
        }
    }

    /** Takes the fragment off its activity; a second call does nothing. */
    public void removeFragment() {
        // The isAdded and isRemoving checks make repeat calls do nothing. The null check covers a
        // fragment that is no longer attached to a manager.
        if (isAdded() && !isRemoving() && getFragmentManager() != null) {
            // Allowing state loss lets the removal go through after the activity has saved its
            // state, where commit() would throw.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
