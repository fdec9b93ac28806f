/*
 * Callbacks that a designer-detail screen implements. They cover the designer's details, favourite
 * state and toggling it, whether an appointment can be made, the feedback list and queue lookups.
 */
package cn.calvoro.appoint.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.CommentListProtocol;
import cn.calvoro.protocol.DesignerDetailProtocol;

import org.json.JSONArray;

/**
 *
 * 功能描述: 设计师详情 view层
 */

public interface DesignerDetailsView extends BaseView {
    //设计师详情
    void designerDetails(boolean flag, String msg, DesignerDetailProtocol protocol);
    //是否收藏设计师
    void getIsFavorite(boolean isFavorite);
    //是否已预约设计师
    void checkUserAppointment(boolean isCanAppoint);
    //收藏/取消收藏
    void addOrRemoveFavorite(boolean flag);
    //设计师留言列表
    void findDesignerFeedbackList(CommentListProtocol protocol);
    //根据设计师和用户获取排队队列
    void getQueueByDesignerAndUser(boolean flag, String message, JSONArray array);

    /**
     * Reports only a flag and a message; no queue data comes back through this callback.
     */
    void getAllQueueByDesignerAndUser(boolean flag, String message);

    /**
     * Also reports only a flag and a message, with no data.
     */
    void getAllQueueNoByDesignerId(boolean flag, String message);

}
