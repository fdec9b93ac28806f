package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;

/**
 *
 * 功能描述: 意见反馈 view层
 */

public interface AddUserFeedbackView extends BaseView {
    //提交意见反馈
    void addUserFeedback(boolean isSuccess, String msg);

}
