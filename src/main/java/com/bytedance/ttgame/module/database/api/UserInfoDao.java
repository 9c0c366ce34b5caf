package com.bytedance.ttgame.module.database.api;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bytedance.ttgame.module.api.Decryption;
import com.bytedance.ttgame.module.api.Encryption;

import java.util.List;

/**
 * The stored users (table user_info), newest login first. Implemented by UserInfoDao_Impl;
 * DaoEncryptionHelper wraps it so that writes encrypt and reads decrypt.
 */
@Dao
public interface UserInfoDao {
    @Encryption
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserInfo(UserInfoData userInfo);

    @Delete
    int deleteAccount(UserInfoData account);

    @Decryption
    @Query("select * from user_info order by login_time desc")
    LiveData<List<UserInfoData>> getHistoryAccount();

    @Decryption
    @Query("select * from user_info order by login_time desc")
    List<UserInfoData> getHistoryAccountByThread();
}
