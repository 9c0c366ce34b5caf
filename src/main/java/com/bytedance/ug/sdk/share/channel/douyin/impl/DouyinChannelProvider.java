/*
 * Describes the regular Douyin share entry: its label, icon and package name, a filter that
 * applies when the Douyin app is not installed, and a new DouyinChannel for each getChannel call.
 * It supplies no channel handler. The channel itself chooses between IM and publish sharing from
 * the content's channel type, so this provider differs from DouyinImChannelProvider only in its
 * label text.
 */
package com.bytedance.ug.sdk.share.channel.douyin.impl;

import android.content.Context;

import com.bytedance.share_channel_douyin.R;
import com.bytedance.ug.sdk.share.impl.share.api.ShareChannel;
import com.bytedance.ug.sdk.share.impl.share.api.ShareChannelHandler;
import com.bytedance.ug.sdk.share.impl.share.api.ShareChannelProvider;
import com.bytedance.ug.sdk.share.impl.utils.AppUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DouyinChannelProvider implements ShareChannelProvider {
    public static final String PACKAGE_NAME = "com.ss.android.ugc.aweme";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context captured at construction and used only to resolve the label string.
     */
    private Context mContext;

    public DouyinChannelProvider(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ShareChannel getChannel(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "a9c9bf78d124e6d0ed48385377c5c2d6");
        if (result != null) {
            return (ShareChannel) result.result;
        }
        // A new channel is built on every call with the given context, not with mContext.
        return new DouyinChannel(context);
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    @Override
    public String getChannelName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "190eb405ee148ec6d353bbc8f6443a0d");
        if (result != null) {
            return (String) result.result;
        }
        return mContext.getString(R.string.share_sdk_action_dy_share);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_douyin;
    }

    @Override
    public boolean needFiltered() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "316a8e0b18954a20283c1037c884b793");
        if (result != null) {
            return (Boolean) result.result;
        }
        // The entry is filtered out exactly when the Douyin package is not installed.
        return !AppUtils.isAppInstalled(PACKAGE_NAME);
    }

    @Override
    public ShareChannelHandler getChannelHandler() {
        return null;
    }

}
