package gsdk.impl.core.DEFAULT

import com.bytedance.ttgame.core.net.TTNetUtil
import com.bytedance.ttnet.TTNetInit

/** TTNet's API hook: requests that ask for them get the log SDK's common parameters. */
class TTNetApiHook : TTNetInit.ApiProcessHook {
    override fun addCommonParams(url: String?, isApi: Boolean): String? = TTNetUtil.addCommonParams(url, isApi)
}
