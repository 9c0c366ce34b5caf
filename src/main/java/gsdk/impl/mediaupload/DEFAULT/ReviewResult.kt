/*
 * Holds a review outcome filled in by Gson from review_result and timeout_release. The setters are
 * private, so outside code can only read the values, and equality and hashing use both flags.
 */
package gsdk.impl.mediaupload.DEFAULT

import com.google.gson.annotations.SerializedName

class ReviewResult {
    @SerializedName("review_result") var reviewResult = false
        private set
    val isReviewResult: Boolean get() = reviewResult

    @SerializedName("timeout_release") var timeoutRelease = false
        private set

    override fun equals(other: Any?): Boolean {
        return this === other || other is ReviewResult
                && reviewResult == other.reviewResult
                && timeoutRelease == other.timeoutRelease
    }

    override fun hashCode(): Int {
        // For example, true and false give 31 * 1 + 0 = 31.
        var result = if (reviewResult) 1 else 0
        result = 31 * result + (if (timeoutRelease) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ReviewResult(reviewResult=$reviewResult, timeoutRelease=$timeoutRelease)"
    }
}
