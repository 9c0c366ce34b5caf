/*
 * Shares ShareContent into the Douyin app through its open API, either as an IM send to contacts
 * (channel type DOUYIN_IM) or as a regular publish share. doShare tries the link, video, image and
 * default shares in order and stops at the first that returns true, while each failing path leaves
 * its own code in the inherited errorCode. Video shares and remote image shares return true as
 * soon as a download starts, and the outcome is reported later from the callback through
 * notifyShareSuccess or ShareResult.notifyError. Every path uses the openApi built in the
 * constructor, which stays null when no activity is available.
 */
package com.bytedance.ug.sdk.share.channel.douyin.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;
import com.bytedance.share_channel_douyin.R;
import com.bytedance.ug.sdk.share.api.entity.ExtraParams;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.channel.douyin.model.DouyinShareExtra;
import com.bytedance.ug.sdk.share.impl.callback.ImageDownloadCallback;
import com.bytedance.ug.sdk.share.impl.callback.VideoDownloadCallback;
import com.bytedance.ug.sdk.share.impl.config.ShareConfigManager;
import com.bytedance.ug.sdk.share.impl.helper.ImageShareHelper;
import com.bytedance.ug.sdk.share.impl.helper.VideoShareHelper;
import com.bytedance.ug.sdk.share.impl.share.BaseShareChannel;
import com.bytedance.ug.sdk.share.impl.utils.FileProviderUtils;
import com.bytedance.ug.sdk.share.impl.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class DouyinChannel extends BaseShareChannel {
    /**
     * Passed to PatchProxy.proxy in each guarded method; when that call returns a non-null result,
     * the method returns its value instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the constructor found no activity; checkAvailable reports that case with 10016.
     */
    private DouYinOpenApi openApi;

    public DouyinChannel(Context context) {
        super(context);
        // The open API is built for the current activity from ShareConfigManager, not for the
        // passed context; without an activity the constructor returns early and openApi stays
        // null.
        Activity activity = ShareConfigManager.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        // The factory is set up with the configured client key before create builds the API for
        // the activity.
        DouYinOpenApiFactory.init(new DouYinOpenConfig(ShareConfigManager.getInstance().getDouyinClientKey()));
        openApi = DouYinOpenApiFactory.create(activity);
    }

    // Tries link, video and image sharing in turn, then the default share.
    @Override
    protected boolean doShare(ShareContent content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false,
                "38b53cdfc29facb48761d793444d017c");
        if (result != null) {
            return (Boolean) result.result;
        }
        // The || operator short-circuits, so the first path that returns true ends the chain. For
        // example, a DOUYIN_IM share with a title and target URL stops at the link share, while a
        // regular share with a video URL fails the link check with 10020 and stops at the video
        // share.
        return shareLinkContent(content) || shareVideoContent(content) || shareImageContent(content) || shareDefault();
    }

    private boolean isImShare(ShareContent content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false,
                "b2bfdb164b31e425d5e0d36cc586615b");
        if (result != null) {
            return (Boolean) result.result;
        }
        // IM versus publish is decided by the content's channel type, not by which provider
        // created this channel.
        return content.getChannelType() == ShareChannelType.DOUYIN_IM;
    }

    @Override
    public String getPackageName() {
        return "com.ss.android.ugc.aweme";
    }

    @Override
    protected boolean shareLinkContent(ShareContent content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false,
                "85110052e78ccc75d026c7843f01c641");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Links go only to contacts, so non-IM content fails here and doShare moves on to video or
        // image.
        if (!isImShare(content)) {
            errorCode = 10020;
            return false;
        }

        // The target URL is checked before the title, so content missing both reports the URL code
        // 10022.
        if (TextUtils.isEmpty(content.getTargetUrl())) {
            errorCode = 10022;
            return false;
        }

        if (TextUtils.isEmpty(content.getTitle())) {
            errorCode = 10021;
            return false;
        }

        ContactHtmlObject object = new ContactHtmlObject();
        object.setHtml(content.getTargetUrl());
        object.setTitle(content.getTitle());
        // Description and thumbnail are optional and stay unset when empty.
        if (!TextUtils.isEmpty(content.getDescription())) {
            object.setDiscription(content.getDescription());
        }
        if (!TextUtils.isEmpty(content.getImageUrl())) {
            object.setThumbUrl(content.getImageUrl());
        }

        return shareHtmlToContacts(object);
    }

    private boolean shareHtmlToContacts(ContactHtmlObject htmlObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{htmlObject}, this, changeQuickRedirect, false,
                "06aa573d072c7c5ecef5bfd892aa6a35");
        if (result != null) {
            return (Boolean) result.result;
        }
        ShareToContact.Request request = new ShareToContact.Request();
        request.htmlObject = htmlObject;
        // Success is reported only when the API accepts the request; a false return lets the
        // doShare chain continue.
        if (openApi.shareToContacts(request)) {
            notifyShareSuccess();
            return true;
        }
        return false;
    }

    @Override
    protected boolean shareTextContent(ShareContent content) {
        // Text and text-image shares are not supported by this channel and always fail with their
        // own code.
        errorCode = 10030;
        return false;
    }

    @Override
    protected boolean shareTextImageContent(ShareContent content) {
        errorCode = 10040;
        return false;
    }

    @Override
    protected boolean shareVideoContent(ShareContent content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false,
                "007447451e399fddc8d427bd12c46056");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Video goes only to the publish share; IM content fails here and doShare falls through to
        // the image share.
        if (isImShare(content)) {
            errorCode = 10060;
            return false;
        }

        if (TextUtils.isEmpty(content.getVideoUrl())) {
            errorCode = 10061;
            return false;
        }

        // VideoShareHelper downloads the video and the callback shares the local file; a failed
        // download is reported as 10066 for this content.
        new VideoShareHelper().downloadVideo(content, new VideoDownloadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onVideoDownloaded(String filePath) {
                if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false,
                        "ec65713bcf00c1b14eebe2420372a7ed") != null) {
                    return;
                }
                shareVideo(content, filePath);
            }

            @Override
            public void onVideoDownloadFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        "48f9d08af0bea98d06b97fc4a816d426") != null) {
                    return;
                }
                ShareResult.notifyError(10066, content);
            }
        });

        // true only means the download was started, which stops doShare from trying the image or
        // default share.
        return true;
    }

    @Override
    public boolean checkAvailable(ShareContent content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false,
                "6e41caa62cb7af50a7525d52f6c123a5");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Checks run in order: missing API (10016), app not installed (10011), then missing
        // support for the kind of share this content needs (10015); each is reported through
        // ShareResult.
        if (openApi == null) {
            ShareResult.notifyError(10016, content);
            return false;
        }

        if (!openApi.isAppInstalled()) {
            ShareResult.notifyError(10011, content);
            ToastUtils.showToast(context, 101, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_douyin_not_install);
            return false;
        } else if ((isImShare(content) && !openApi.isAppSupportShareToContacts()) || (!isImShare(content) && !openApi.isAppSupportShare())) {
            ShareResult.notifyError(10015, content);
            ToastUtils.showToast(context, 114, R.drawable.share_sdk_close_popup_textpage, R.string.share_sdk_toast_douyin_not_support);
            return false;
        }
        return true;
    }

    private boolean shareVideo(ShareContent content, String videoFilePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, videoFilePath}, this, changeQuickRedirect, false,
                "d63f59db1a109a6cb87490149d4ab28f");
        if (result != null) {
            return (Boolean) result.result;
        }
        // An empty path from the download callback means there is nothing to share, so false is
        // returned without any notification.
        if (TextUtils.isEmpty(videoFilePath)) {
            return false;
        }
        ArrayList<String> videoList = new ArrayList<>();
        // A FileProvider URI for the Douyin package is used only when both the open API and
        // FileProviderUtils allow it; otherwise the raw file path is passed.
        if (openApi.isShareSupportFileProvider() && FileProviderUtils.canUseFileProvider()) {
            videoList.add(FileProviderUtils.getFileProviderUri(context, "com.ss.android.ugc.aweme", videoFilePath));
        } else {
            videoList.add(videoFilePath);
        }
        VideoObject videoObject = new VideoObject();
        videoObject.mVideoPaths = videoList;

        MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = videoObject;

        Share.Request request = new Share.Request();
        request.mMediaContent = mediaContent;
        // Video shares always go through the publish request, so they always get the extras.
        fillRequestExtras(content, request);

        if (openApi.share(request)) {
            notifyShareSuccess();
            return true;
        }
        return false;
    }

    private void fillRequestExtras(ShareContent content, Share.Request request) {
        if (PatchProxy.proxy(new Object[]{content, request}, this, changeQuickRedirect, false,
                "d3977aea4770037a5becd7396faaeb7e") != null) {
            return;
        }
        // Only a DouyinShareExtra carried in ExtraParams is read; other extras, or none, leave the
        // request unchanged.
        ExtraParams extraParams = content.getExtraParams();
        if (extraParams != null && extraParams.getExtra() instanceof DouyinShareExtra) {
            DouyinShareExtra douyinExtra = (DouyinShareExtra) extraParams.getExtra();
            // Each field is copied only when present, so an empty state, null info objects or an
            // empty hashtag list keep the request's defaults.
            if (!TextUtils.isEmpty(douyinExtra.getState())) {
                request.mState = douyinExtra.getState();
            }
            if (douyinExtra.getMicroAppInfo() != null) {
                request.mMicroAppInfo = douyinExtra.getMicroAppInfo();
            }
            if (douyinExtra.getAnchorInfo() != null) {
                request.mAnchorInfo = douyinExtra.getAnchorInfo();
            }
            if (douyinExtra.getHashTagList() != null && douyinExtra.getHashTagList().size() > 0) {
                request.mHashTagList = douyinExtra.getHashTagList();
            }
        }
    }

    @Override
    protected boolean shareImageContent(ShareContent content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false,
                "f4ce87f6e736ed8f46d2d269fe02ab00");
        if (result != null) {
            return (Boolean) result.result;
        }
        // There is no IM check here, so both IM and publish content can reach this path.
        if (TextUtils.isEmpty(content.getImageUrl())) {
            errorCode = 10051;
            return false;
        }
        ImageShareHelper pathHelper = new ImageShareHelper();

        // A local image is shared directly on this call; a remote one is downloaded first, and a
        // failed download is reported as 10055.
        if (pathHelper.isLocalImage(content.getImageUrl())) {
            shareImage(content.getImageUrl(), content);
        } else {
            pathHelper.downloadImage(content, new ImageDownloadCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onImageDownloaded(String localPath) {
                    if (PatchProxy.proxy(new Object[]{localPath}, this, changeQuickRedirect, false,
                            "9279cab9d768636046a48b5abadc5bdb") != null) {
                        return;
                    }
                    shareImage(localPath, content);
                }

                @Override
                public void onImageDownloadFailed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                            "cf1c612e482bae520058b687d326cfa2") != null) {
                        return;
                    }
                    ShareResult.notifyError(10055, content);
                }
            }, false);
        }
        // true is returned whether the image was shared directly or a download was only started,
        // so the default share is not tried; shareImage's own result is not used here.
        return true;
    }

    private boolean shareImage(String imagePath, ShareContent content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imagePath, content}, this, changeQuickRedirect, false,
                "5604862c598515f2e4f759a2520e1ff8");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        ArrayList<String> imageList = new ArrayList<>();
        if (openApi.isShareSupportFileProvider() && FileProviderUtils.canUseFileProvider()) {
            imageList.add(FileProviderUtils.getFileProviderUri(context, "com.ss.android.ugc.aweme", imagePath));
        } else {
            imageList.add(imagePath);
        }
        ImageObject videoObject = new ImageObject();
        videoObject.mImagePaths = imageList;
        MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = videoObject;

        // IM content goes to contacts without extras; other content uses the publish share with
        // fillRequestExtras applied.
        if (isImShare(content)) {
            ShareToContact.Request request = new ShareToContact.Request();
            request.mMediaContent = mediaContent;
            if (openApi.shareToContacts(request)) {
                notifyShareSuccess();
                return true;
            }
        } else {
            Share.Request request = new Share.Request();
            request.mMediaContent = mediaContent;
            fillRequestExtras(content, request);
            if (openApi.share(request)) {
                notifyShareSuccess();
                return true;
            }
        }
        return false;
    }
}
