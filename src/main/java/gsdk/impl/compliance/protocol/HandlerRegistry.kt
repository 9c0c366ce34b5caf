package gsdk.impl.compliance.protocol

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The result a protocol panel event carries: its result code (19: the user closed the panel), the
 * error code and message.
 */
@Keep
class HandlerRegistry(val code: Int, val errorCode: Int, val message: String?) : Serializable {
    override fun toString(): String = "HandlerRegistry(code=$code, errorCode=$errorCode, message=$message)"
}
