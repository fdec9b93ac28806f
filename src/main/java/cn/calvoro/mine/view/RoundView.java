package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.RoundProtocol;

/**
 *
 * 功能描述: 轮单 view层
 */

public interface RoundView extends BaseView {
    //查询排号申请
    void findRankNumberApply(boolean isSuccess, String msg, RoundProtocol protocol);

}
