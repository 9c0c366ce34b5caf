/*
 * Identifies an app, a server and a role for Gson serialization; appId is numeric and the other
 * two are strings.
 */
package gsdk.impl.mediaupload.DEFAULT

import com.google.gson.annotations.SerializedName

data class NoAuditInfoData(
    @SerializedName("app_id")
    val appId: Int,
    @SerializedName("server_id")
    val serverId: String,
    @SerializedName("role_id")
    val roleId: String
)
