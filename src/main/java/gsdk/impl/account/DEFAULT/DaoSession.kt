package gsdk.impl.account.DEFAULT

import com.bytedance.ttgame.module.database.SdkDatabase
import com.bytedance.ttgame.module.database.api.FusionUserInfoDao
import com.bytedance.ttgame.module.database.api.UserInfoDao
import com.bytedance.ttgame.module.database.api.UserInfoDao_Impl

/**
 * The user DAOs of the SDK database, each made once. They are the plain DAOs: DaoEncryptionHelper
 * wraps them before the services hand them out.
 */
class DaoSession(private val database: SdkDatabase) {
    private val userInfoDao: UserInfoDao by lazy { UserInfoDao_Impl(database) }

    fun loadUserInfoDao(): UserInfoDao = userInfoDao

    fun loadFusionUserInfoDao(): FusionUserInfoDao = database.fusionUserInfoDao()
}
