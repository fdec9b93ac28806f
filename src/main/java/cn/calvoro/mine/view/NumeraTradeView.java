/*
 * Callbacks for queue-number trade requests; each reports a success flag and a message, and the
 * two queries also deliver the parsed NumeralProtocol.
 */
package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.NumeralProtocol;

/**
 *
 * 功能描述: 排号交易 view层
 */

public interface NumeraTradeView extends BaseView {
    //查询我的申请
    void findMyApplyQueue(boolean isSuccess, String msg, NumeralProtocol protocol);
    //查询我收到的申请
    void findMyReceiveQueue(boolean isSuccess, String msg, NumeralProtocol protocol);
    //同意申请
    void rankNumberApplyAgree(boolean isSuccess, String msg);
    //拒绝申请
    void rankNumberApplyReject(boolean isSuccess, String msg);

    /**
     * Overload of the reject callback that also carries a NumeralProtocol; an implementer must
     * provide both reject methods.
     */
    void rankNumberApplyReject(boolean isSuccess, String msg, NumeralProtocol protocol);
    //取消申请
    void rankNumberApplyCancel(boolean isSuccess, String msg);

}
