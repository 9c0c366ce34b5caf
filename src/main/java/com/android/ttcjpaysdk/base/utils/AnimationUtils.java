/*
 * Applies the SDK's enter and exit animation pairs to Activity transitions and to
 * FragmentTransactions: slide and fade pairs for Activities, and on a transaction either those
 * same Activity pairs or the Fragment-specific slide and fade pairs. Every method first lets
 * PatchProxy take over the call through changeQuickRedirect and returns early on a null argument,
 * so callers need no null check.
 */
package com.android.ttcjpaysdk.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.fragment.app.FragmentTransaction;

import com.android.ttcjpaysdk.base.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 页面动画工具类
 */

public class AnimationUtils {
    /**
     * Patch hook read by PatchProxy in each method; when PatchProxy returns a non-null result, the
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void applyActivitySlideAnimation(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, "133926330c25c7a2f52bbf4d5e1cbdd4") != null) {
            return;
        }
        if (activity == null) {
            return;
        }
        // overridePendingTransition only affects the transition just started or finished, so this
        // must be called right after startActivity or finish.
        activity.overridePendingTransition(R.anim.cj_pay_activity_add_in_animation,
                R.anim.cj_pay_activity_remove_out_animation);
    }

    public static void applyActivityFadeAnimation(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, "82c19536373fc76f71472b80df48586f") != null) {
            return;
        }
        if (activity == null) {
            return;
        }
        activity.overridePendingTransition(R.anim.cj_pay_activity_fade_in_animation,
                R.anim.cj_pay_activity_fade_out_animation);
    }

    @SuppressLint("ResourceType")
    public static void applyActivityFadeTransaction(FragmentTransaction transaction) {
        if (PatchProxy.proxy(new Object[]{transaction}, null, changeQuickRedirect, true, "09361128c73866d854b2944fa07b2053") != null) {
            return;
        }
        if (transaction == null) {
            return;
        }
        // Reuses the Activity fade animations on a Fragment transaction; setCustomAnimations only
        // affects operations added to the transaction after this call, and the two-argument form
        // sets no pop animations.
        transaction.setCustomAnimations(R.anim.cj_pay_activity_fade_in_animation,
                R.anim.cj_pay_activity_fade_out_animation);
    }

    @SuppressLint("ResourceType")
    public static void applyActivitySlideTransaction(FragmentTransaction transaction) {
        if (PatchProxy.proxy(new Object[]{transaction}, null, changeQuickRedirect, true, "3fd5153f266e19848d27aba00a16541e") != null) {
            return;
        }
        if (transaction == null) {
            return;
        }
        transaction.setCustomAnimations(R.anim.cj_pay_activity_add_in_animation,
                R.anim.cj_pay_activity_remove_out_animation);
    }

    @SuppressLint("ResourceType")
    public static void applyFragmentSlideTransaction(FragmentTransaction transaction) {
        if (PatchProxy.proxy(new Object[]{transaction}, null, changeQuickRedirect, true, "8c88b985df978f4827bfd618b9fe90a7") != null) {
            return;
        }
        if (transaction == null) {
            return;
        }
        // Uses the Fragment-specific pair rather than the Activity slide pair; as above, call it
        // before adding or replacing the fragment in the transaction.
        transaction.setCustomAnimations(R.anim.cj_pay_fragment_up_in_animation,
                R.anim.cj_pay_fragment_down_out_animation);
    }

    @SuppressLint("ResourceType")
    public static void applyFragmentFadeTransaction(FragmentTransaction transaction) {
        if (PatchProxy.proxy(new Object[]{transaction}, null, changeQuickRedirect, true, "e424b6a605ab4dd7cc75e2b2c32a5464") != null) {
            return;
        }
        if (transaction == null) {
            return;
        }
        transaction.setCustomAnimations(R.anim.cj_pay_fragment_fade_in_animation,
                R.anim.cj_pay_fragment_fade_out_animation);
    }
}
