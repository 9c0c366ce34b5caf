package gsdk.impl.compliance.antiaddiction

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST
import com.bytedance.ttgame.module.compliance.impl.antiaddiction.entity.AntiAddictionResponse

/**
 * The anti-addiction heartbeat: the time played since the last report (source, update_type,
 * duration in seconds); the answer is the player's current status.
 */
internal interface AntiAddictionApi {
    @FormUrlEncoded
    @POST("gsdk/anti_addiction/play_time")
    fun reportPlayTime(
        @AddCommonParam withCommonParams: Boolean,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Call<AntiAddictionResponse>
}
