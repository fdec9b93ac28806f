package cn.calvoro.appoint.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.CommentListProtocol;

/**
 *
 * 功能描述: 设计师评论 view层
 */

public interface CommentView extends BaseView {
    //获取设计师留言列表
    void findDesignerFeedbackList(boolean flag, String msg, CommentListProtocol protocol);

}
