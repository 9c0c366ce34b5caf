/*
 * An interface on the platform's retrofit2 package with no fixed path, so each call supplies the
 * full check address.
 */
package com.bytedance.ttgame.module.upgrade.http;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse;

/**
 * 升级检查接口（SDK 服务器）。
 */
public interface IUpgradeAPI {
    @GET
    Call<UpgradeCheckResponse> fetchUpgradeInfo(@AddCommonParam boolean addCommonParams,
                                                @Url String url,
                                                @Query("sdk_name") String sdkName,
                                                @Query("app_id") String appId,
                                                @Query("version_name") String versionName,
                                                @ExtraInfo Object extraInfo);
}
