/*
 * Request body asking for image URLs by uuid, with an optional target width and height.
 */
package gsdk.impl.mediaupload.DEFAULT

import com.google.gson.annotations.SerializedName

/**
 * By default Gson leaves a null width or height out of the JSON.
 */
data class QueryUrlReq(
    @SerializedName("image_uuids")
    val imageUUIDs: Array<String>,
    @SerializedName("width")
    val imageWidth: Int?,
    @SerializedName("height")
    val imageHeight: Int?
)
