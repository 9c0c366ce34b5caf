/*
 * Describes one uploaded image, sent inside ImageInfoReq as its image_info object.
 */
package gsdk.impl.mediaupload.DEFAULT

import com.google.gson.annotations.SerializedName

/**
 * Callers building this directly may omit name, MD5 and size; the size then falls back to 80 by
 * 80.
 */
data class ImageInfoData(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("image_uri")
    val imageUri: String,
    @SerializedName("file_name")
    val fileName: String = "",
    @SerializedName("image_md5")
    val imageMd5: String = "",
    @SerializedName("image_width")
    val imageWidth: Int = 80,
    @SerializedName("image_height")
    val imageHeight: Int = 80
)
