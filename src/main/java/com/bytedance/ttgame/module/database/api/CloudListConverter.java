/*
 * Room type converters for RequestCloudData. Each list column round-trips through Gson JSON text,
 * so a list of 3 and 4 is stored as "[3,4]" and read back as a List of Integer.
 */
package com.bytedance.ttgame.module.database.api;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores the list fields of RequestCloudData as JSON text columns; null stays null both ways.
 */
public class CloudListConverter {
    /**
     * One Gson instance is shared by all four converters; Gson is thread-safe.
     */
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String intListToString(List<Integer> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static List<Integer> stringToIntList(String text) {
        // The TypeToken carries the element type, so numbers come back as Integer rather than
        // Gson's default Double.
        return text == null ? null : GSON.<List<Integer>>fromJson(text, new TypeToken<List<Integer>>() {
        }.getType());
    }

    @TypeConverter
    public static String stringListToString(List<String> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static List<String> stringToStringList(String text) {
        return text == null ? null : GSON.<List<String>>fromJson(text, new TypeToken<List<String>>() {
        }.getType());
    }
}
