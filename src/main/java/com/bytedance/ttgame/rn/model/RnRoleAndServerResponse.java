/*
 * Holds the player's server and role ids and names, plus a friend's role id and uid.
 */
package com.bytedance.ttgame.rn.model;

import androidx.annotation.Keep;

/**
 *  角色信息
 */

@Keep
public class RnRoleAndServerResponse {
    public String server_id;
    public String server_name;
    public String role_id;
    public String role_name;
    public String friend_role_id;
    public String friend_uid;
}
