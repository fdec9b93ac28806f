package cn.calvoro.appoint.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.StoreDetailProtocol;

/**
 *
 * 功能描述: 门店详情 view层
 */

public interface StoreDetailView extends BaseView {
    //门店详情
    void getStoreDetailResult(boolean isSuccess, String msg, StoreDetailProtocol protocol);

}
