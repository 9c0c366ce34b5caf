/*
 * Stores and reads login data for each channel user through FusionUserInfoDao, and turns a stored
 * row plus ChannelUserInfo into a UserInfoResult. Saving and loading both run on
 * AsyncTask.THREAD_POOL_EXECUTOR, so they return at once. Results reach the caller only through
 * the callback, or through the global state that the save path updates. The conversion path also
 * writes the stored token, open id and create time into RocketSdkConfig and IGameSdkConfigService,
 * so it changes shared state as well as returning a result.
 */
package com.bytedance.ttgame.channel.account;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.utils.LoginLogger;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.account.api.ChannelUserInfo;
import com.bytedance.ttgame.module.account.toutiao.account.api.UserSdkData;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.FusionUserInfoDao;
import com.bytedance.ttgame.module.database.api.FusionUserInfoData;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.rocketapi.account.ExtraData;
import com.bytedance.ttgame.rocketapi.account.UserInfo;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

import java.util.List;

public class FusionUserInfoDataManager {
    public static final String TAG = "fusion_user_info_data_manager";

    /**
     * A null userInfoData does nothing. The channel uid is stored as a string via String.valueOf,
     * and a clone of the row is inserted.
     */
    public static void saveFusionUserInfo(UserSdkData userInfoData) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (userInfoData != null) {
                    FusionUserInfoData data = new FusionUserInfoData();
                    data.accessToken = userInfoData.getAccessToken();
                    data.sdkOpenId = userInfoData.getSdkOpenId();
                    data.channelUserId = String.valueOf(userInfoData.getChannel_uid());
                    data.createTime = userInfoData.getCreateTime();

                    FusionUserInfoDao infoDao = ModuleManager.INSTANCE.getService(IDatabaseService.class).getFusionUserInfoDao();
                    // An insert failure is only logged, and AccountLoader.updateLatestUserInfo and
                    // setGsdkAccountIsLogin(true) still run afterwards.
                    try {
                        infoDao.insert((FusionUserInfoData) data.clone());
                    } catch (Exception e) {
                        LoginLogger.e(TAG, e.toString());
                    }
                    AccountLoader.updateLatestUserInfo();
                    LatestLoginInfoManager.setGsdkAccountIsLogin(true);
                }
            }
        });
    }


    /**
     * The callback runs on the pool thread, not on the caller's thread.
     */
    public static void loadFusionUserInfoFromDb(final String channelUserID, final ICallback<FusionUserInfoData> callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                FusionUserInfoDao infoDao = ModuleManager.INSTANCE.getService(IDatabaseService.class).getFusionUserInfoDao();
                // A null or empty id fails with onFailed(null) and does no query. When several
                // rows match, only the first is passed to onSuccess.
                if (!TextUtils.isEmpty(channelUserID)) {
                    List<FusionUserInfoData> infoDatas = infoDao.getFusionUserInfo(channelUserID);
                    if (infoDatas != null && !infoDatas.isEmpty()) {
                        FusionUserInfoData infoData = infoDatas.get(0);
                        callback.onSuccess(infoData);
                    }else {
                        callback.onFailed(null);
                    }
                } else{
                    callback.onFailed(null);
                }
            }
        });
    }

    public static UserInfoResult successFromLoadLocalData(FusionUserInfoData fusionUserInfoData, ChannelUserInfo channelUserInfo) {
        return adapt(fusionUserInfoData, channelUserInfo);
    }

    // Builds a user info result from locally stored fusion user data and the channel user info
    private static UserInfoResult adapt(FusionUserInfoData fusionUserInfoData, ChannelUserInfo channelUserInfo) {
        // If either argument is null, the result carries error -105999 with an empty message and
        // no data is set; otherwise the error is 0 with "success".
        UserInfoResult userInfoResult = new UserInfoResult();
        if (fusionUserInfoData != null && channelUserInfo != null) {
            userInfoResult.gsdkError = new GSDKError(0, "success");
            UserInfo userInfo = new UserInfo();
            // The global config is written before the result is built, so it changes even if the
            // caller discards the result.
            RocketSdkConfig.setUserCreateTime(fusionUserInfoData.createTime);
            // 设置全局变量
            IGameSdkConfigService mGameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
            mGameSdkConfigService.setUniqueId(fusionUserInfoData.sdkOpenId);
            mGameSdkConfigService.setAccessToken(fusionUserInfoData.accessToken);
            mGameSdkConfigService.setUserCreateTime(fusionUserInfoData.createTime);
            mGameSdkConfigService.setsIsVerify(channelUserInfo.isVerified());


            // Two tokens are kept: userInfo gets the stored access token, while extraData gets the
            // channel user's own token.
            userInfo.setToken(fusionUserInfoData.accessToken);

            ExtraData extraData = new ExtraData();
            // Guest is true only when the user type equals 1, so type 1 gives guest true and type
            // 2 gives false; the raw type is kept as well.
            extraData.setGuest(1 == channelUserInfo.getUserType());
            extraData.setUserType(channelUserInfo.getUserType());
            extraData.setVerified(channelUserInfo.isVerified());

            extraData.setIdentityType((Integer) ModuleManager.INSTANCE.getService(ICloudService.class).fetchValue("identity_type"));

            // The channel is set only when an sdk config exists, and the guest entrance only when
            // an app context exists.
            if (ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() != null) {
                extraData.setChannel(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().channel);
            }

            if (ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext() != null) {
                extraData.setGuestEntrance(SpUtil.getSharedPreferences("is_guest_entrance", ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext(), true));
            }

            extraData.setUserId(channelUserInfo.getUserId());
            extraData.setNickname(channelUserInfo.getNickname());
            extraData.setAvatarUrl(channelUserInfo.getAvatarUrl());

            extraData.setToken(channelUserInfo.getToken());
            extraData.setBound(channelUserInfo.isBound());
            extraData.setLoginTime(channelUserInfo.getLoginTime());
            extraData.setHasPwd(channelUserInfo.hasPwd);
            extraData.setMobile(channelUserInfo.mobile);

            // The channel id falls back to bsdk when there is no sdk config; otherwise
            // getChannelOp replaces it.
            String channelId = "bsdk";
            if (ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() != null) {
                channelId = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp();
            }
            extraData.setChannelId(channelId);

            userInfo.setExtraData(extraData);
            userInfoResult.data = userInfo;
        } else {
            userInfoResult.gsdkError = new GSDKError(-105999, "");
        }
        return userInfoResult;
    }

}
