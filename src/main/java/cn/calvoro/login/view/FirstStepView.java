package cn.calvoro.login.view;

import cn.calvoro.base.view.BaseView;

/**
 * 第一步接口
 */
public interface FirstStepView extends BaseView {


}
