/*
 * Constant string keys for three account profile fields.
 */
package com.bytedance.sdk.account.information.method.can_modify;

public interface AccountFieldKeys {
    String NAME = "name";

    String DESCRIPTION = "description";

    String AVATAR_URL = "avatar_url";
}
