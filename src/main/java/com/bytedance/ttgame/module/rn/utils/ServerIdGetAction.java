/*
 * Supplies InvitationConfig.serverId, read fresh on each call, as a PreFetchParamsReplace
 * parameter value; only this package can construct it.
 */
package com.bytedance.ttgame.module.rn.utils;

import com.bytedance.ttgame.rn.market.InvitationConfig;

public class ServerIdGetAction implements PreFetchParamsReplace.GetParamValueAction {

    ServerIdGetAction() {
    }

    @Override
    public String getValue(){
        return InvitationConfig.serverId;
    }
}
