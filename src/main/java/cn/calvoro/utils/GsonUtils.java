/*
 * Parses JSON into a class using the shared Gson instance from the commons GsonUtils.
 */
package cn.calvoro.utils;

/**
 * Gson 解析
 */
public class GsonUtils {

    /**
     * json 解析为对象
     */
    public static <T> T from(String json, Class<T> clazz) {
        return com.zalnolix.android.commons.utils.GsonUtils.getGson().fromJson(json, clazz);
    }
}
