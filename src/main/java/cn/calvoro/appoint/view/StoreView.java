package cn.calvoro.appoint.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.StoreListProtocol;

/**
 *
 * 功能描述: 门店列表 view层
 */

public interface StoreView extends BaseView {
    //附近门店列表
    void searchNearbyStoreList(boolean status, String msg, StoreListProtocol protocol);

}
