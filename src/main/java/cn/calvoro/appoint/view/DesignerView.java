/*
 * Callbacks for a designer-list screen. Nearby designers come back on success, and failure uses a
 * separate method carrying only a message; the favourite list uses a single method with a success
 * flag.
 */
package cn.calvoro.appoint.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.DesignerListProtocol;

import java.util.List;

/**
 *
 * 功能描述: 设计师列表 view层
 */

public interface DesignerView extends BaseView {
    //附近设计师列表
    void searchNearbyDesignerList(List<DesignerListProtocol> protocol);

    void searchNearbyDesignerListFail(String msg);
    //我的收藏列表
    void userFavoriteDesignerList(boolean isSuccess, String msg, List<DesignerListProtocol> protocol);

}
