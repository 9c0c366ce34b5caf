package com.bytedance.ttgame.module.database.api;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bytedance.ttgame.module.api.Decryption;
import com.bytedance.ttgame.module.api.Encryption;

import java.util.List;

/**
 * The fusion users (table fusion_user_info); DaoEncryptionHelper wraps it so that writes encrypt
 * and reads decrypt.
 */
@Dao
public interface FusionUserInfoDao {
    @Encryption
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FusionUserInfoData data);

    @Decryption
    @Query("select * from fusion_user_info where channel_user_id = :channelUserId")
    List<FusionUserInfoData> getFusionUserInfo(String channelUserId);
}
