/*
 * Describes one selectable appointment day. dayFlag counts days from today, for example 2 for the
 * day after tomorrow.
 */
package cn.calvoro.protocol;

public class AppointTime {
    public String day;
    public boolean isSelect;
    public boolean isShow;
    public String standDate;
    public int dayFlag;//0、今天，1、明天，2、后天

    @Override
    public String toString() {
        return "AppointTime{" +
                "day='" + day + '\'' +
                ", isSelect=" + isSelect +
                ", isShow=" + isShow +
                ", dayFlag=" + dayFlag +
                '}';
    }
}
