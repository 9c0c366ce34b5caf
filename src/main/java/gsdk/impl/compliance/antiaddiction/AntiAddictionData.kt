package gsdk.impl.compliance.antiaddiction

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The player's anti-addiction status in a heartbeat answer: 0 may play; a message to show. */
@Keep
class AntiAddictionData(
    @SerializedName("code") private val code: Int = 0,
    @SerializedName("message") private val message: String? = null
) {
    fun getCode(): Int = code

    fun getMessage(): String? = message

    override fun toString(): String = "AntiAddictionData(code=$code, message=$message)"
}
