package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;

/**
 *
 * 功能描述: 手机绑定 view层
 */

public interface PhoneBindingView extends BaseView {

}
