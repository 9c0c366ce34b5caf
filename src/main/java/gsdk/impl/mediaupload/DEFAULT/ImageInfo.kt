/*
 * Holds one finished upload's result, copied from the uploader; storeUri just reads mStoreUri.
 */
package gsdk.impl.mediaupload.DEFAULT

data class ImageInfo(
        var mStoreUri: String? = null,
        var mFileIndex: Int = -1,
        var mProgress: Long = 0L,
        var mErrcode: Long = 0,
        var mMediaInfo: String? = null
) {
    val storeUri: String? get() = mStoreUri
}
