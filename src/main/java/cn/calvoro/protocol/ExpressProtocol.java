package cn.calvoro.protocol;

import java.util.List;

/**
 *
 * 功能描述: 物流数据
 */

public class ExpressProtocol {
    /**
     * "data": [{
     "time": "2016-10-09 23:13:42",
     "context": "【广州市】 已收件"
     }, {
     "time": "2016-10-09 21:27:38",
     "context": "【广州市】 快件离开 广州华南速递四部 已发往 天津南"
     }, {
     "time": "2016-10-09 15:01:46",
     "context": "【广州市】 商家通知平台快递将尽快上门揽件"
     }],
     "com": "shunfeng"
     */

    public String updatetime;
    public String com;
    public String company;
    public String no;
    public boolean ischeck;
    /**
     * time : 2016-10-09 23:13:42
     * context : 【广州市】 已收件
     */

    public List<DataEntity> data;

    public static class DataEntity {
        public String time;
        public String context;
    }

}
