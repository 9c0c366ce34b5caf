/*
 * Encrypts annotated entity fields before DAO writes and decrypts them after reads, by wrapping
 * the user-info DAOs in dynamic proxies whose handler routes annotated calls here. On the write
 * path, each argument whose class carries NeedEncryption has its NeedEncryption fields transformed
 * in place and its EncryptionMark field set true before the real DAO method runs. On the read
 * path, list results, and lists emitted through LiveData, have those fields restored and the mark
 * cleared. The EncryptionMark field therefore records whether an object currently holds
 * ciphertext, which keeps a value from being encrypted or decrypted twice. Strings go through
 * AesCbcUtils, and Longs are XORed with a lazily computed mask.
 */
package gsdk.impl.account.DEFAULT

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.bytedance.ttgame.module.database.api.FusionUserInfoDao
import com.bytedance.ttgame.module.database.api.UserInfoDao
import com.bytedance.ttgame.sdk.module.utils.AesCbcUtils
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import timber.log.Timber

object DaoEncryptionHelper {
    const val LOG_TAG = "GsdkDb"

    /**
     * Entry points for DaoInvocationHandler; they forward to the private implementations below
     * with the same arguments.
     */
    fun invokeDecrypted(
        args: Array<out Any?>?, method: Method, dao: Any?
    ): Any? = invokeAndDecrypt(args, method, dao)

    fun invokeWithEncryption(
        method: Method, args: Array<out Any?>?, dao: Any?
    ) = encryptFieldsAndInvoke(method, args, dao)

    fun decryptList(itemList:List<*>) = decryptFields(itemList)

    /**
     * Builds a proxy implementing every interface the concrete DAO class directly declares, so
     * each call passes through DaoInvocationHandler before reaching the real DAO. The cast needs
     * UserInfoDao to be among those directly declared interfaces. A new proxy and handler are made
     * on each call.
     */
    fun getUserInfoDao(): UserInfoDao{
        val originUserInfoDao = SdkDbManager.getInstance().daoSession.loadUserInfoDao()
        val userInfoDaoLoader = UserInfoDao::class.java.classLoader
        val daoInterfaces = originUserInfoDao::class.java.interfaces
        val proxy = Proxy.newProxyInstance(userInfoDaoLoader, daoInterfaces, DaoInvocationHandler(originUserInfoDao))
        return proxy as UserInfoDao
    }

    /**
     * Same proxy construction as getUserInfoDao, for the fusion user-info DAO.
     */
    fun getFusionUserInfoDao(): FusionUserInfoDao{
        val originUserInfoDao = SdkDbManager.getInstance().daoSession.loadFusionUserInfoDao()
        val userInfoDaoLoader = FusionUserInfoDao::class.java.classLoader
        val daoInterfaces = originUserInfoDao::class.java.interfaces
        val proxy = Proxy.newProxyInstance(userInfoDaoLoader, daoInterfaces, DaoInvocationHandler(originUserInfoDao))
        return proxy as FusionUserInfoDao

    }

    /**
     * Runs the DAO method first, then decrypts only a List result or a LiveData result; any other
     * result comes back unchanged.
     */
    private fun invokeAndDecrypt(
        args: Array<out Any?>?, method: Method, dao: Any?
    ): Any? {
        // 调用 Dao 方法
        val res = if (args != null) {
            method.invoke(dao, *args)
        } else {
            method.invoke(dao)
        }

        // 获得对象返回结果后解密使用
        if(res is List<*>){
            // Items are decrypted in place, so the same list object is returned.
            decryptFields(res)
        } else if (res is LiveData<*>){
            // One MutableLiveData is created per call and handed back for every source emission;
            // emissions that are not lists leave it untouched, so observers only ever receive
            // decrypted lists.
            val liveData = MutableLiveData<Any>()
            return Transformations.switchMap(res as LiveData<Any>){
                if (it is List<*>) {
                    Timber.tag(LOG_TAG).d("operateDecryptMethod: encrypt class:$it")
                    decryptList(it)
                    Timber.tag(LOG_TAG).d("operateDecryptMethod: origin class:$it")
                    val mainLooper = Looper.getMainLooper()
                    // LiveData.setValue may only be called on the main thread, so other threads
                    // use postValue, which delivers later on the main thread.
                    if(mainLooper.thread == Thread.currentThread()){
                        liveData.value = it
                    } else {
                        liveData.postValue(it)
                    }
                }
                return@switchMap liveData
            }
        }
        Timber.tag(LOG_TAG).d("lsd", "operateDecryptMethod: origin class:$res")
        return res
    }

    private fun decryptFields(itemList:List<*>) {
        itemList.forEach { item->
           // EncryptionMark 字段为 true 时进行解密
            var needEncrypt = false
            // First pass: items with no mark field, or with a mark that is false, are skipped, so
            // plaintext rows are never run through decryption.
            item?.let {_item ->
                _item::class.java.declaredFields.forEach {field->
                    field.annotations.forEach {
                        if(it is com.bytedance.ttgame.module.api.EncryptionMark){
                            if(field.get(_item) == true){
                                needEncrypt = true
                            }
                        }
                    }
                }
            }

            if(!needEncrypt){
                return@forEach
            }

            // 获得所有需要解密的属性
            item?.let {_item ->
                _item::class.java.declaredFields.forEach { field ->
                    field.annotations.forEach {
                        // Second pass decrypts every NeedEncryption field and clears the mark,
                        // leaving the item as plaintext, so decrypting the same object again does
                        // nothing.
                        if (it is com.bytedance.ttgame.module.api.NeedEncryption) {
                            field.isAccessible = false
                            field.set(_item, decryptValue(field.get(_item)))
                        }
                        if (it is com.bytedance.ttgame.module.api.EncryptionMark) {
                            field.set(_item, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Transforms the arguments in place, so after the call the caller's own objects hold
     * ciphertext with the mark set true; it then invokes the DAO method and discards its result.
     */
    private fun encryptFieldsAndInvoke(
        method: Method, args: Array<out Any?>?, dao: Any?
    ) {
        args?.forEach {
            Timber.tag(LOG_TAG).d("operateEncryptMethod: origin class:$it")
            it!!.let {_item->
                // 类元素存在 NeedEncryption 时进行加密
                it::class.java.annotations.forEach {
                    // Only arguments whose own runtime class carries NeedEncryption are
                    // considered; a mark that is already true means the object is encrypted, and
                    // it is left alone.
                    if(it is com.bytedance.ttgame.module.api.NeedEncryption){
                        var needEncrypt = true
                        _item::class.java.declaredFields.forEach {field->
                            field.annotations.forEach {
                                if(it is com.bytedance.ttgame.module.api.EncryptionMark){
                                    field.isAccessible = true
                                    needEncrypt = !(field.get(_item) as Boolean)
                                }
                            }
                        }
                        Timber.tag(LOG_TAG).d("operateEncryptMethod:${needEncrypt}")
                        if(needEncrypt){
                            // 获得所有需要加密的属性
                            _item::class.java.declaredFields.forEach {field->
                                field.annotations.forEach {
                                    if(it is com.bytedance.ttgame.module.api.NeedEncryption){
                                        // Null field values are skipped, so they stay null while
                                        // the mark is still set true.
                                        field.get(_item)?.let {
                                            field.isAccessible = true
                                            field.set(_item, encryptValue(it))
                                        }
                                    } else if (it is com.bytedance.ttgame.module.api.EncryptionMark){
                                        field.isAccessible = true
                                        field.set(_item, true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Timber.tag(LOG_TAG).d("operateEncryptMethod: encrypt class:$it")
        }
        if (args != null) {
            method.invoke(dao, *args)
        } else {
            method.invoke(dao)
        }
    }

    /**
     * Empty or whitespace strings stay as they are in both directions, so decryption never treats
     * them as ciphertext. The Long case is an XOR with keyMask, which is its own inverse: (v xor
     * m) xor m == v for any v, so decryptValue uses the same operation. Int and other types pass
     * through unchanged, even on NeedEncryption fields.
     */
    private fun encryptValue(value: Any): Any {
        return if (value is String) {
            if (value.isBlank()) value else AesCbcUtils.encrypt(value) // 加密字符串
        } else if (value is Long) {
            value xor keyMask // 加密整数
        } else {
            value // 其他类型不处理
        }
    }

    private fun decryptValue(value: Any?): Any? {
        return if (value is String) {
            if (value.isBlank()) value else AesCbcUtils.decrypt(value) // 解密字符串
        } else if (value is Long) {
            value xor keyMask // 解密整数
        } else{
            value // 其他类型不处理
        }
    }

    /**
     * The mask is computed from KeyHashSupplier once, on first access to keyMask, and reused by
     * every Long encrypt and decrypt.
     */
    private val keyHashLazy = lazy(KeyHashSupplier)
    private val keyMask by keyHashLazy
}
