/*
 * Holds a measured body-data result: a last-update time and a list of entries. Each entry pairs a
 * measurement title with its measured content and a reference value, and all three are plain
 * strings.
 */
package cn.calvoro.protocol;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 功能描述: 程序测量的数据结果
 */

public class BodyDataInfoProtocol implements Serializable{


    /**
     * updateTime : 2016-12-21 12:18:51
     * list : [{"title":"胸围","content":"96cm","value":"88.0~100.0"},{"title":"腰围","content":"79cm","value":"72.0~88.0"},{"title":"臀围","content":"97cm","value":"82.5~98.0"},{"title":"肩宽","content":"38cm","value":"41.0~45.0"},{"title":"大腿根围","content":"1cm","value":"45.0~50.0"},{"title":"直裆","content":"","value":"73.5~78.5"},{"title":"股上","content":"","value":"26.0~32.0"},{"title":"直腰头","content":"","value":"6.0~8.0"},{"title":"小腿围","content":"89cm","value":"31.0~42.0"},{"title":"脚口围","content":"21cm","value":"19.0~23.5"},{"title":"颈围","content":"36cm","value":"33.5~39.5"},{"title":"胸高°","content":"42°","value":"22.5~46.5"},{"title":"臂围","content":"36cm","value":"28.0~38.0"},{"title":"腕围","content":"15cm","value":"13.0~17.0"},{"title":"腿长","content":"103m","value":"93.0~107.5"},{"title":"大腿围","content":"57cm","value":"45.5~54.5"},{"title":"爬虫围","content":"9cm","value":"27.5~35.0"},{"title":"通裆","content":"","value":"110.0~118.0"},{"title":"裤长","content":"","value":"99.0~103.0"},{"title":"腰封","content":"","value":"24.0~28.0"},{"title":"肩长","content":"13cm","value":"11.5~15.0"},{"title":"臂长","content":"47cm","value":"41.0~48.0"},{"title":"袖长","content":"61cm","value":"54.0~60.0"},{"title":"身长","content":"","value":"64.0~72.0"},{"title":"程序测量数据","content":"","value":"0"},{"title":"立裁测量数据","content":"","value":"1"}]
     */

    public String updateTime;
    /**
     * title : 胸围
     * content : 96cm
     * value : 88.0~100.0
     */
    public List<ListBean> list;

    /**
     * Each element of list is one measurement row. Every field is text, so numbers must be parsed
     * by the caller.
     */
    public static class ListBean {
        public String title;
        /**
         * content carries its unit suffix, such as cm or °, and in the sample several rows leave
         * it empty, so an empty string has to be handled.
         */
        public String content;
        /**
         * value is usually a "low~high" range, but the last two sample rows hold a single digit,
         * so code that splits on the tilde must allow for none.
         */
        public String value;
    }
}
