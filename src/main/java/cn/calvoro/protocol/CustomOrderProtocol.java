package cn.calvoro.protocol;

public class CustomOrderProtocol {

    public int count;

    public int statusType;//0待付款 1排队中 2体型采集中 3远程测量中 4待配送 5已送达 6确认收货 7待取样 8取样已寄出 9待评价，已评价变成成单
}
