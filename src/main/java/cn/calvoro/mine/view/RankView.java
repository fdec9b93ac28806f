package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.OrderDetailsProtocol;
import cn.calvoro.protocol.RankNumberInfoProtocol;

import org.json.JSONArray;

/**
 *
 * 功能描述: 排号竞价 view层
 */

public interface RankView extends BaseView {
    //查询排号申请
    void findRankNumberApply(boolean isSuccess, String msg, String result);
    //检查我的排号申请
    void checkMyRankNumberApply(boolean isSuccess, String msg, String result);
    //排号信息
    void getRankNumberInfo(boolean isSuccess, String msg, RankNumberInfoProtocol result);
    //所有期数
    void getAllPeriodNum(boolean isSuccess, String msg, JSONArray result);
    //获取出价
    void getOfferPrice(boolean isSuccess, String msg, String result);
    //插入申请记录
    void insertApplyRecord(boolean isSuccess, String msg, String result);
    //订单详情
    void getOrderDetailInfo(boolean isSuccess, OrderDetailsProtocol result);

}
