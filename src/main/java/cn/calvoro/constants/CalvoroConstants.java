/*
 * Holds app-wide constants: paging sizes, default image and agreement addresses, a preference key
 * and the image cache folder, whose path is read from external storage once when the class loads.
 */
package cn.calvoro.constants;

import android.os.Environment;

/**
 * 全局常量
 */
public class CalvoroConstants {

    public static final String APP_NAME = "CalvoRo";

    //数据解析出错提示
    public static final String DATA_PARSE_ERRRO = "数据解析出错...";

    //分页条数
    public static final String PAGE_SIZE = "10";
    /**
     * Numeric twin of PAGE_SIZE; change both together so they stay equal.
     */
    public static final int PAGE_SIZE_INT = 10;
    //订单分页条数
    public static final String ORDER_PAGE_SIZE = "10";

    //门店默认图片
    public static final String imgUrl = "http://cdn.example/ui/pc/app/images/store_default.png";

    //服务协议
    public static final String PROTOCOL_URL = "http://cdn.example/ui/pc/app/H5/agreement/agreement.html";

    //是否显示订单引导页
    public static final String show_order_guide = "show_order_guide";

    //图片缓存目录
    public static final String FILE_PATH_CACHE = Environment.getExternalStorageDirectory().toString() + "/calvoro/Cache/";
}
