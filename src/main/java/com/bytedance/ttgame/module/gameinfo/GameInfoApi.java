package com.bytedance.ttgame.module.gameinfo;

import androidx.annotation.Keep;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.ttgame.module.gameinfo.api.RoleList;
import com.bytedance.ttgame.module.gameinfo.api.ServerList;
import com.bytedance.ttgame.module.gameinfo.api.ServerRoleList;

/**
 * The game info the SDK server keeps, at ChannelConstants.GSDK_SERVER_URL (paths without a leading
 * slash resolve under it). The zone list depends on the game's version; the roles are the
 * signed-in user's, named by the SDK's access token.
 */
@Keep
public interface GameInfoApi {
    @GET("gsdk/gameinfo/zone_list")
    Call<GameInfoResponse<ServerList>> getServerList(@Query("game_version") String gameVersion);

    @GET("gsdk/gameinfo/role_list")
    Call<GameInfoResponse<RoleList>> getRoleList(@Query("access_token") String accessToken);

    @GET("gsdk/gameinfo/server_and_role_list")
    Call<GameInfoResponse<ServerRoleList>> getServerAndRoleList(@Query("game_version") String gameVersion,
                                                                @Query("access_token") String accessToken);
}
