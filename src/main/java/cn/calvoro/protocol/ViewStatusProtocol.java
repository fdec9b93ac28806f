/*
 * Lists five view-loading states, each declared with a label and a numeric code from 0 to 4.
 */
package cn.calvoro.protocol;

public enum ViewStatusProtocol {
    START("数据加载中", 0),
    SUCCESS("获取数据成功", 1),
    FAILURE("获取数据失败", 2),
    EMPTY("数据集合为空", 3),
    NOTNETWORK("无网络访问", 4);

    private ViewStatusProtocol(String statusName, int status) {

    }
}
