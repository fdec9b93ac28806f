/*
 * Holds one date entry with a hint, a selection flag and a status code.
 */
package cn.calvoro.protocol;

public class TopScrollDataProtocol {
    public String date;
    public String dateStr;
    public String hint;
    public boolean isSelect; //是否选中
    public String standDate;

    public int status;

    @Override
    public String toString() {
        return "TopScrollDataProtocol{" +
                "date='" + date + '\'' +
                ", hint='" + hint + '\'' +
                ", standDate='" + standDate + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
