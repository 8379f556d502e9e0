/*
 * Converts between JSON text and objects with Gson, with two serialisers that clean up the
 * pretty-printed output in different ways.
 */
package com.dravovia.notepad.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class JsonEntity {
    /***
     * 字符串转实体类
     */
    public static <T> T toEntity(String json) {
        Type type = new TypeToken<T>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * 对象转json字符串
     */
    public static String toJson(Object entity) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        try {
            // Strips escaped \n, all backslashes, double spaces and the quotes around [ ] text. It
            // also deletes every "null" substring, even inside values. The real line breaks from
            // pretty printing stay, and any exception returns an empty string.
            return gson.toJson(entity).replaceAll("\\\\n", "")
                    .replaceAll("\\\\", "")
                    .replaceAll("  ", "")
                    .replaceAll("\"\\[","[")
                    .replaceAll("\\]\"","]")
                    .replaceAll("null", "");
        } catch (Exception e) {
            Log.e("ssss", "字符串转json异常: ", e);
        }
        return "";
    }

    /**
     * netty专用转json
     */
    public static String toNettyJson(Object entity) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        // Unlike toJson, removes real carriage returns and line feeds and trims the result, but
        // keeps backslashes, quotes and null text.
        return gson.toJson(entity).replaceAll("\r|\n", "").replaceAll("  ", "").trim();
    }
}
