/*
 * Reports a custom statistics event by wrapping the single value in a Properties object and
 * passing it to StatService.trackCustomKVEvent.
 */
package cn.calvoro.widget;

import android.content.Context;

import com.tencent.stat.StatService;

import java.util.Properties;

/**
 * 腾讯统计的自定义事件
 */
public class StatServiceUtils {

    /**
     * 上报带参数的自定义事件
     *
     * @param eventId 事件id
     * @param value   事件参数(记在"name"下)
     */
    public static void trackCustomKVEvent(Context context, String eventId, String value) {
        Properties properties = new Properties();
        properties.setProperty("name", value);
        StatService.trackCustomKVEvent(context, eventId, properties);
    }
}
