/*
 * Logs each call made on a DAO proxy, along with its arguments, and forwards it to the wrapped
 * DAO. Calls whose method carries an Encryption or Decryption annotation go through
 * DaoEncryptionHelper instead.
 */
package gsdk.impl.account.DEFAULT

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import timber.log.Timber

class DaoInvocationHandler(private val dao: Any) : InvocationHandler{
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
        Timber.tag(DaoEncryptionHelper.LOG_TAG).i("${method?.toString() ?: ""}")
        args?.forEach {
            Timber.tag(DaoEncryptionHelper.LOG_TAG).d("${it.toString()}")
        }

        // 带 Encryption / Decryption 注解的方法由加解密逻辑代为调用
        var needOriginInvoke = true
        var res : Any? = null
        // For Encryption, the helper's return value is not kept, so res stays null and the proxy
        // returns null. For Decryption, the decrypted result is returned. Any other method,
        // including Object methods, goes straight to the wrapped DAO.
        method?.annotations?.forEach {
            when (it) {
                is com.bytedance.ttgame.module.api.Encryption -> {
                    needOriginInvoke = false
                    DaoEncryptionHelper.invokeWithEncryption(method, args, dao)
                }
                is com.bytedance.ttgame.module.api.Decryption -> {
                    needOriginInvoke = false
                    res = DaoEncryptionHelper.invokeDecrypted(args, method, dao)
                }
            }
        }
        if(needOriginInvoke){
            res = if (args != null) {
                method?.invoke(dao, *args)
            } else {
                method?.invoke(dao)
            }
        }
        return res
    }



}
