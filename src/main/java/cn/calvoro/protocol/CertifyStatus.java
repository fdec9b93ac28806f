/*
 * Holds a user's real-name verification state. Field names keep the server's snake_case keys, and
 * reject lists the reasons a submission was turned down.
 */
package cn.calvoro.protocol;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 功能描述: 实名认证状态
 */

public class CertifyStatus implements Serializable{
    /**
     * {"state":4,
     * "state_name":"未认证",
     * "sex":"1",
     * "certype_name":"身份证",
     * "certype":"idcard",
     * "reject":["证件无效1","证件无效2","证件无效3"]}
     */
        public int state;
        public String state_name;
        public String sex;
        public String address;
        public String certype_name;
        public String certype;//证件类型
        public String real_name;
        public String certype_number;
        public ArrayList<String> pictures;
        public ArrayList<String> reject;
}
