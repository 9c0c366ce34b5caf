/*
 * Request body that pairs an image token with one image's ImageInfoData, serialized by Gson under
 * the keys shown.
 */
package gsdk.impl.mediaupload.DEFAULT

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin name secureHeader maps to the JSON key encrypted_header.
 */
data class ImageInfoReq(
    @SerializedName("image_token")
    val imageToken: String,
    @SerializedName("image_info")
    val imageInfo: ImageInfoData,
    @SerializedName("encrypted_header")
    val secureHeader: String,
    @SerializedName("security_policy")
    val securityPolicy: String
)
