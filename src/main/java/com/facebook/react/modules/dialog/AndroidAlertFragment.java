/*
 * Shows a dialog fragment whose dialog is built by AlertFragment.createDialog from the argument
 * bundle. Button clicks and dismissal are forwarded to an optional listener, which may be null.
 */
package com.facebook.react.modules.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import javax.annotation.Nullable;

public class AndroidAlertFragment extends DialogFragment implements DialogInterface.OnClickListener {
    @Nullable
    private final DialogModule.AlertFragmentListener mListener;

    /**
     * The platform uses this empty constructor when it recreates the fragment. The arguments are
     * restored then, but the listener stays null, so clicks and dismissals are dropped.
     */
    public AndroidAlertFragment() {
        this.mListener = null;
    }

    @SuppressLint({"ValidFragment"})
    public AndroidAlertFragment(@Nullable DialogModule.AlertFragmentListener listener, Bundle args) {
        this.mListener = listener;
        this.setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Passes this fragment as the click listener, so every button press reaches onClick below.
        return AlertFragment.createDialog(this.getActivity(), this.getArguments(), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.mListener != null) {
            this.mListener.onClick(dialog, which);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass handles dismissal first, then the listener is told.
        super.onDismiss(dialog);
        if (this.mListener != null) {
            this.mListener.onDismiss(dialog);
        }

    }
}
