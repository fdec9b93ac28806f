/*
 * Signs request parameters. The non-null entries, sorted by key, are joined as key=value& and
 * followed by time=<millis>. The sign is the lowercase hex MD5 of that text in UTF-8.
 */
package com.zalnolix.android.commons.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名: 参数按键排序拼成 key=value&...&time=时间戳, 取 MD5
 */
public class GenerateSignDemo {

    public static String generateCommonSign(long time, HashMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // The TreeMap copy sorts the keys. For example, {b=2, a=1} with time 5 gives
        // "a=1&b=2&time=5", and empty params give just "time=5". A null key would throw here.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() != null) {
                builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        builder.append("time=").append(time);
        return md5(builder.toString());
    }

    private static String md5(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // & 0xff turns the signed byte into 0 to 255, so %02x always gives exactly two
                // digits; for example, byte -1 becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
