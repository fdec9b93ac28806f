package cn.calvoro.protocol;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 功能描述: 常见问题解答
 */

public class HelpProtocol implements Serializable{


    /**
     * One FAQ entry. Type 0 shows content as text, and type 1 marks a link entry.
     */
    public static class ListEntity implements Serializable{
        /**
         * id : 2eb30d4fe1804bb7b2af71812ab2d432
         * title : 围观次数公式？
         * content :
         * type : 1
         */

        public String id;
        public String title;
        public String content;
        public int type;//类型 0-文本 1-连接

        public String link;
    }

    /**
     * total : 3
     * list : [{"id":"2eb30d4fe1804bb7b2af71812ab2d432","title":"围观次数公式？","content":" ==s.new range+(s.old range *1.1^(n-1))\r\n s.new range 为新订单初始围观次数（包含历史设计师）\r\n s.old range 为 1.1如图：1为初始变化幸运值\r\n n 为 每虚空降临1次，围观次数变化为原始次数对应的添加次数\r\n 此次等式，应为 s.new range+s.old range = 100次","type":0},{"id":"98bd3566483c4df6ad81cb6f06662b71","title":"","content":"","type":1},{"id":"3430b4b42b814d5caa64f501ce28d7a7","title":"","content":"","type":1}]
     */


    public List<ListEntity> list;

    /**
     * Private with no accessor, yet Gson still fills it by reflection. Only list is readable by
     * callers.
     */
    private int total;
}
