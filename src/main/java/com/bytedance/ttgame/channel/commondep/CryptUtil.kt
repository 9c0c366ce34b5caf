/*
 * Calls static methods of CryptUtils by reflection to check whether encryption is on, to encrypt a
 * parameter map and to decrypt a message. Any Throwable in these helpers is printed and turned
 * into false or an empty string.
 */
package com.bytedance.ttgame.channel.commondep

import com.google.gson.Gson

const val SDK_CRYPT_CLASS_NAME = "com.bytedance.ttgame.channel.utils.pay.CryptUtils"

fun isCrypt(): Boolean {
    return try {
        Class.forName(SDK_CRYPT_CLASS_NAME)
            .getDeclaredMethod("isEncrypt")
            .invoke(null) as Boolean
    } catch (t: Throwable) {
        t.printStackTrace()
        false
    }
}

fun encrypt(map: Map<String, String>): String {
    return try {
        Class.forName(SDK_CRYPT_CLASS_NAME)
            .getDeclaredMethod("encodeAndEncryptParameters", Map::class.java)
            .invoke(null, map) as String
    } catch (t: Throwable) {
        t.printStackTrace()
        ""
    }
}

fun decrypt(encryptMessage: String): String {
    return try {
        val bytes = Class.forName(SDK_CRYPT_CLASS_NAME)
            .getDeclaredMethod("decodeAndDecrypt", String::class.java)
            .invoke(null, encryptMessage) as ByteArray
        String(bytes, Charsets.UTF_8)
    } catch (t: Throwable) {
        t.printStackTrace()
        ""
    }
}

fun resolveData(content: Map<*, *>): Map<String, Any> {
    return try {
        if (isCrypt()) {
            // When encryption is on, "data" must be a String. It is decrypted to UTF-8 JSON and
            // parsed into a map.
            val encryptMessage = content["data"] as String
            val d = decrypt(encryptMessage)
            Gson().fromJson(d, Map::class.java) as Map<String, Any>
        } else
            content["data"] as Map<String, Any>
    } catch (t: Throwable) {
        t.printStackTrace()
        // This fallback cast sits outside the try, so if "data" is not a map, the error goes to
        // the caller.
        content["data"] as Map<String, Any>
    }
}
