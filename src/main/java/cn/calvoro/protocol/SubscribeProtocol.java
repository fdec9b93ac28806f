/*
 * Holds one date entry as strings, a long, an int and a flag, and is Serializable.
 */
package cn.calvoro.protocol;

import java.io.Serializable;

public class SubscribeProtocol implements Serializable {

    public String date;
    public long currentDate;
    public int isSubscribe;
    public boolean isSelect; //是否选中
    public String dateStr;
    public  String standDate;


    @Override
    public String toString() {
        return "SubscribeProtocol{" +
                "date='" + date + '\'' +
                ", currentDate=" + currentDate +
                ", isSubscribe=" + isSubscribe +
                '}';
    }
}
