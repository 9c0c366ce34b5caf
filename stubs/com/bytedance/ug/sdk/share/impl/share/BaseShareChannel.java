/*
 * Stand-in for the UG share SDK's channel base (com.bytedance.ug.sdk.share.impl.share): share()
 * checks the channel (checkAvailable reports its own error), then runs doShare; when doShare
 * gives up, the last errorCode a step set is reported. A step that has handed the share on calls
 * notifyShareSuccess.
 */
package com.bytedance.ug.sdk.share.impl.share;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.impl.share.api.ShareChannel;

public abstract class BaseShareChannel implements ShareChannel {
    /** No step said why. */
    public static final int ERROR_OTHER = 10014;

    protected Context context;
    protected int errorCode = ERROR_OTHER;
    private ShareContent current;

    public BaseShareChannel(Context context) {
        this.context = context;
    }

    @Override
    public boolean share(ShareContent content) {
        current = content;
        errorCode = ERROR_OTHER;
        if (!checkAvailable(content)) {
            return false;
        }
        if (doShare(content)) {
            return true;
        }
        ShareResult.notifyError(errorCode, content);
        return false;
    }

    protected void notifyShareSuccess() {
        if (current != null) {
            ShareResult.notifySuccess(current);
        }
    }

    /** The last step; false when the content fits no step. */
    protected boolean shareDefault() {
        return false;
    }

    public boolean checkAvailable(ShareContent content) {
        return true;
    }

    public abstract String getPackageName();

    protected abstract boolean doShare(ShareContent content);

    protected abstract boolean shareLinkContent(ShareContent content);

    protected abstract boolean shareTextContent(ShareContent content);

    protected abstract boolean shareTextImageContent(ShareContent content);

    protected abstract boolean shareVideoContent(ShareContent content);

    protected abstract boolean shareImageContent(ShareContent content);
}
