/*
 * Routes a share model to a channel of the UG share SDK on the main thread, and turns the SDK's
 * result code into a TTShareResult for the model's event callback. Both a direct share and a panel
 * pick end in shareOnMain. It maps the item type to a channel type, initialises ShareConfigManager
 * with the Douyin key, builds a provider and hands it the ShareContent that content builds. The
 * panel lists the Douyin and Douyin IM items whose provider is not filtered. A pick writes that
 * item's type into the panel's model before sharing it. getDownloadConfig gives a downloader that
 * streams a URL to a file on an executor and reports to a listener.
 */
package com.bytedance.ttgame.module.share

import android.app.Activity
import android.content.Intent
import com.bytedance.sdk.open.aweme.base.AnchorObject
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.module.share.api.IShareService
import com.bytedance.ttgame.module.share.api.ShareInnerTools
import com.bytedance.ttgame.module.share.api.TTPanelItemType
import com.bytedance.ttgame.module.share.api.callback.OnTTDownloadListener
import com.bytedance.ttgame.module.share.api.config.TTDownloadConfig
import com.bytedance.ttgame.module.share.api.entity.TTShareData
import com.bytedance.ttgame.module.share.api.entity.TTShareModel
import com.bytedance.ttgame.module.share.api.entity.TTShareResult
import com.bytedance.ttgame.module.share.api.panel.ITTPanelItem
import com.bytedance.ttgame.module.share.api.panel.OnTTPanelActionCallback
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType
import com.bytedance.ttgame.module.share.bridge.TransparentActivity
import com.bytedance.ttnet.TTNetClient
import com.bytedance.ug.sdk.share.api.entity.ExtraParams
import com.bytedance.ug.sdk.share.api.entity.ShareContent
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType
import com.bytedance.ug.sdk.share.channel.douyin.impl.DouyinChannelProvider
import com.bytedance.ug.sdk.share.channel.douyin.impl.DouyinImChannelProvider
import com.bytedance.ug.sdk.share.channel.douyin.model.DouyinShareExtra
import com.bytedance.ug.sdk.share.impl.config.ShareConfigManager
import com.bytedance.ug.sdk.share.impl.share.api.ShareChannelProvider
import com.bytedance.ug.sdk.share.impl.ui.panel.c
import okhttp3.Request
import java.io.File

/**
 * The share service. A share goes to its channel through the UG share SDK: Douyin and Douyin IM
 * are the channels with code here (the UG Douyin channel, over the Douyin open SDK); any other
 * channel answers 10016 (its SDK is not in this build). The panel offers the channels whose app
 * is installed. The silent Douyin video share is ShareAction's. Results reach the model's event
 * callback as TTShareResult (ShareInnerTools.convertCode: 10000 is success, code 0).
 */
class ShareService : IShareService {

    companion object {
        private const val TAG = "gsdk_share"

        /** The channel's SDK is not in this build. */
        const val ERROR_NO_CHANNEL = 10016

        /** The user closed the panel without a pick. */
        const val ERROR_USER_CANCEL = 10001

        /**
         * Fetched once when the companion loads; the !! throws a NullPointerException there if no
         * IGLogService is registered.
         */
        @JvmField
        val logService: IGLogService = ModuleManager.getService(IGLogService::class.java)!!
    }

    /**
     * Reads aweme_platform_key from the main service's channel config and converts it with
     * toString. A missing service, config or entry, or an empty string, gives null, so callers
     * only need a null check.
     */
    override fun getDouyinKey(): String? {
        val key = ModuleManager.getService(IMainInternalService::class.java)?.channelConfig?.get("aweme_platform_key")
        return key?.toString()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Since getDouyinKey never returns an empty string, this is true exactly when the key is
     * present.
     */
    override fun shareBehindEnable(): Boolean = !getDouyinKey().isNullOrEmpty()

    override fun shareContentBehind(activity: Activity, model: TTShareModel, withAnchor: Boolean) {
        ShareAction.instance.shareContentBehind(activity, model, withAnchor)
    }

    /** Shares run on the main thread (the channels show toasts and pages); callers may be on any. */
    override fun share(activity: Activity, model: TTShareModel) {
        // runOnUiThread runs the block at once when already on the main thread and otherwise posts
        // it, so the result may arrive after share returns.
        activity.runOnUiThread { shareOnMain(activity, model) }
    }

    private fun shareOnMain(activity: Activity, model: TTShareModel) {
        val channelType = channelType(model.shareType)
        logService.d(TAG, "share to ${model.shareType}")
        // An unmapped or null share type answers 10016 before the SDK is touched; the result
        // carries the model's own share type.
        if (channelType == null) {
            notifyResult(model, ERROR_NO_CHANNEL, "no share channel for ${model.shareType}")
            return
        }
        // Initialised before each provider is built, with the current key, which may be null;
        // showPanelOnMain does the same before building its providers.
        ShareConfigManager.getInstance().init(activity, getDouyinKey())
        // Each share builds a fresh provider and channel; the outcome comes back later through the
        // event callback set in content.
        provider(activity, channelType).getChannel(activity).share(content(model, channelType))
    }

    override fun shareContent(data: TTShareData, usePanel: Boolean) {
        // Without an activity the request is dropped and no callback is told.
        val activity = data.activity ?: return
        val content = data.shareContentModel
        // Copies the content model field by field. A null content model leaves every such field
        // null, so a direct share ends with 10016 for the null share type.
        val model = TTShareModel.Builder()
            .setTitle(content?.title)
            .setText(content?.desc)
            .setImageUrl(content?.imageUrl)
            .setVideoUrl(content?.videoUrl)
            .setLinkUrl(content?.webPageUrl)
            .setShareType(content?.shareType)
            .setShareContentType(content?.contentType)
            .setShareStrategy(data.shareStrategy)
            .setEventCallBack(data.eventCallback)
            .build()
        // The panel gets this same model, so the channel picked there replaces its share type.
        if (usePanel) {
            showPanel(activity, TTPanelContentBuilder(activity).withShareContent(model).withPanelId(data.panelId).build())
        } else {
            share(activity, model)
        }
    }

    override fun showPanel(activity: Activity, panelContent: TTPanelContent) {
        activity.runOnUiThread { showPanelOnMain(activity, panelContent) }
    }

    private fun showPanelOnMain(activity: Activity, panelContent: TTPanelContent) {
        ShareConfigManager.getInstance().init(activity, getDouyinKey())
        // Items keep this order, and filtering drops any whose provider reports needFiltered, so
        // the panel may end up with one item or none.
        val items = listOf(
            PanelItem(TTShareItemType.DOUYIN, provider(activity, ShareChannelType.DOUYIN)),
            PanelItem(TTShareItemType.DOUYIN_IM, provider(activity, ShareChannelType.DOUYIN_IM))
        ).filter { !it.provider.needFiltered() }
        val callback = panelContent.panelActionCallback
        val model = panelContent.shareContent
        // Labels are passed in the order of items, and onPick reads items by the same index, so
        // the two lists must stay aligned.
        val panel = c(activity, items.map { it.textStr }, object : c.Listener {
            override fun onPick(index: Int) {
                val item = items[index]
                callback?.onPanelClick(item)
                // Overwrites the panel model's share type, so the share goes to the picked channel
                // and the result names it.
                model.shareType = item.type
                shareOnMain(activity, model)
            }

            override fun onClose(canceled: Boolean) {
                callback?.onPanelDismiss(canceled)
                // Only an EmptyPanelActionCallback gets a cancel result. For example,
                // convertCode(10001, "share canceled", null) yields code 10001 with "share
                // canceled", an empty extra and a null share type.
                if (canceled && callback is OnTTPanelActionCallback.EmptyPanelActionCallback) {
                    callback.onPanelDismissByShareCanel(
                        TTShareResult(ShareInnerTools.convertCode(ERROR_USER_CANCEL, "share canceled", null), null))
                }
            }
        })
        // The panel is kept on TransparentActivity only when it is shown from that page.
        if (activity is TransparentActivity) {
            TransparentActivity.sharePanel = panel
        }
        logService.d(TAG, "panel ${panelContent.panelId}: ${items.map { it.type }}")
        panel.show()
        // onPanelShow is called after show(), once the items are known.
        callback?.onPanelShow()
    }

    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The channels here ask for no permission of their own.
        logService.d(TAG, "permission result $requestCode")
    }

    override fun handleShareResultOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Douyin channel has no answer handler (its provider gives none).
        logService.d(TAG, "activity result $requestCode $resultCode")
    }

    override fun getDownloadConfig(): TTDownloadConfig = downloadConfig

    private val downloadConfig = object : TTDownloadConfig {
        override fun onDownloadFile(fileName: String, dirPath: String, url: String, listener: OnTTDownloadListener) {
            // The download runs off the calling thread. onStart comes first, and each path reaches
            // onSuccessed or onFailed; onCanceled is not called here.
            ModuleManager.getService(ICoreInternalService::class.java)!!.getExecutor(3).execute {
                listener.onStart()
                try {
                    // use closes the response on every exit, including the early return from the
                    // failure branch.
                    TTNetClient.get().newCall(Request.Builder().url(url).build()).execute().use { response ->
                        val body = response.body
                        // A non-2xx status or a missing body fails with the status code in the
                        // message, for example "download 404".
                        if (!response.isSuccessful || body == null) {
                            listener.onFailed(IllegalStateException("download ${response.code}"))
                            return@execute
                        }
                        val file = File(dirPath, fileName)
                        // Creates missing folders; outputStream then overwrites any existing file
                        // of that name.
                        file.parentFile?.mkdirs()
                        // contentLength is -1 when the length is unknown, which turns off progress
                        // reports in the loop below.
                        val total = body.contentLength()
                        var done = 0L
                        body.byteStream().use { input ->
                            file.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    done += n
                                    // Percent of bytes written, computed in Long: done 3000 of
                                    // total 12000 gives 3000*100/12000 = 25. It is reported after
                                    // every chunk read, so the same percent may repeat.
                                    if (total > 0) listener.onProgress((done * 100 / total).toInt())
                                }
                            }
                        }
                        listener.onSuccessed()
                    }
                } catch (e: Exception) {
                    // Network and file errors, including ones thrown mid-copy, reach onFailed.
                    listener.onFailed(e)
                }
            }
        }
    }

    /**
     * Only the two Douyin item types map to a channel; every other type, and null, gives null.
     */
    private fun channelType(type: TTShareItemType?): ShareChannelType? = when (type) {
        TTShareItemType.DOUYIN -> ShareChannelType.DOUYIN
        TTShareItemType.DOUYIN_IM -> ShareChannelType.DOUYIN_IM
        else -> null
    }

    private fun provider(activity: Activity, type: ShareChannelType): ShareChannelProvider = when (type) {
        ShareChannelType.DOUYIN -> DouyinChannelProvider(activity)
        ShareChannelType.DOUYIN_IM -> DouyinImChannelProvider(activity)
    }

    private fun content(model: TTShareModel, channelType: ShareChannelType): ShareContent {
        val content = ShareContent()
        content.channelType = channelType
        content.title = model.title
        content.description = model.text
        content.targetUrl = model.linkUrl
        // H5-only shares send the thumbnail as the image instead of the full image URL.
        content.imageUrl = if (model.isOnlyShareH5) model.thumbnailUrl else model.imageUrl
        content.videoUrl = model.videoUrl
        // The extra is attached even when no hashtag or anchor is set.
        val extra = DouyinShareExtra()
        // Copied into a new list, so later changes to the model's list do not reach the content.
        model.hashTag?.let { extra.hashTagList = ArrayList(it) }
        model.dyAnchorAppInfo?.let {
            val anchor = AnchorObject()
            anchor.anchorBusinessType = it.anchorBusinessType
            // The anchor content is the game extra as JSON text, or null when there is none.
            anchor.anchorContent = it.gameExtra?.toString()
            extra.anchorInfo = anchor
        }
        content.extraParams = ExtraParams().apply { this.extra = extra }
        // The SDK's code is passed on unchanged. 10011 becomes code 10011 with "app not
        // installed", while 10000 becomes code 0 through convertCode.
        content.eventCallBack = com.bytedance.ug.sdk.share.api.callback.ShareEventCallback { result ->
            notifyResult(model, result.errorCode, message(result.errorCode))
        }
        return content
    }

    /**
     * Any code not listed, including negative ones, falls to "share failed"; the text only fills
     * the message of the result.
     */
    private fun message(code: Int): String = when (code) {
        ShareInnerTools.SHARE_SUCCESS -> "success"
        10011 -> "app not installed"
        10015 -> "app version does not support this share"
        10016 -> "share api not available"
        10020 -> "link share not supported"
        10021 -> "title missing"
        10022 -> "link missing"
        10051 -> "image missing"
        10055 -> "image download failed"
        10060 -> "video share not supported"
        10061 -> "video missing"
        10066 -> "video download failed"
        else -> "share failed"
    }

    private fun notifyResult(model: TTShareModel, code: Int, message: String) {
        logService.d(TAG, "share result $code $message")
        // A model without an event callback gets only the log line.
        model.eventCallBack?.onShareResultEvent(TTShareResult(ShareInnerTools.convertCode(code, message, null), model.shareType))
    }

    /**
     * Wraps a channel provider as a panel item; its label comes from the provider's channel name,
     * and no text resource id is given (0).
     */
    private class PanelItem(val type: TTShareItemType, val provider: ShareChannelProvider) : ITTPanelItem {
        override fun getItemType(): TTPanelItemType = type

        override fun getTextStr(): String = provider.channelName

        override fun getTextId(): Int = 0
    }
}
