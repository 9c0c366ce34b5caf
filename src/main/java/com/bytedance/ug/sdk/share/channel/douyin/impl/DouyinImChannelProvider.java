/*
 * Describes the Douyin IM entry, which sends to contacts: its label, icon and package name, a
 * filter that applies when the Douyin app is not installed, and a new DouyinChannel for each
 * getChannel call. It returns the same channel type as DouyinChannelProvider, and contact sharing
 * is chosen inside that channel when the content's channel type is DOUYIN_IM, not by this
 * provider. It supplies no channel handler.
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

public class DouyinImChannelProvider implements ShareChannelProvider {
    public static final String PACKAGE_NAME = "com.ss.android.ugc.aweme";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context captured at construction and used only to resolve the IM label string.
     */
    private Context mContext;

    public DouyinImChannelProvider(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ShareChannel getChannel(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "e1c98f749b262e52b61157522bd8b9d7");
        if (result != null) {
            return (ShareChannel) result.result;
        }
        // No IM flag is passed in; the channel reads the IM mode from each ShareContent it shares.
        return new DouyinChannel(context);
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    @Override
    public String getChannelName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "e60147fa275c50a94e4ef5e4879382e9");
        if (result != null) {
            return (String) result.result;
        }
        // This label string is the only value that differs from the regular Douyin provider.
        return mContext.getString(R.string.share_sdk_action_dyim_share);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.share_sdk_share_icon_douyin;
    }

    @Override
    public boolean needFiltered() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "c51e81a26df2931a6a686347bc0f124d");
        if (result != null) {
            return (Boolean) result.result;
        }
        // The entry is filtered out exactly when the Douyin package is not installed, the same
        // check the regular provider uses.
        return !AppUtils.isAppInstalled(PACKAGE_NAME);
    }

    @Override
    public ShareChannelHandler getChannelHandler() {
        return null;
    }
}
