/*
 * Room type converter for the connect_infos column. The list is written as a Gson JSON array and
 * parsed back into new ConnectInfoData objects.
 */
package com.bytedance.ttgame.module.database.api;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores user_info.connect_infos as one JSON text column; null stays null both ways.
 */
public class ConnectListConverter {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String connectInfoDataListToString(List<ConnectInfoData> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static List<ConnectInfoData> stringToconnectInfoDataList(String text) {
        if (text == null) {
            return null;
        }
        // The TypeToken carries the element type, so entries come back as ConnectInfoData rather
        // than as maps.
        return GSON.fromJson(text, new TypeToken<List<ConnectInfoData>>() {
        }.getType());
    }
}
