package app.anchor.fragment;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * Ties the anchor SDK's views to the activity they show over: an AnchorFragment on it logs its
 * lifecycle under tag and takes the views down when the activity is destroyed.
 */
public class SuspendBall {
    public static final String FRAGMENT_TAG = "anchor_lifecycle_fragment";

    public final AnchorFragment fragment;

    public SuspendBall(String tag, Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        AnchorFragment existing = (AnchorFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (existing != null) {
            fragment = existing;
        } else {
            fragment = new AnchorFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        fragment.anchorInfo = new AnchorLifecycle(tag);
    }
}
