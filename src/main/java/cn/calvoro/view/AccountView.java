/*
 * View callbacks for account results, each reporting a success flag, a status code and a payload.
 */
package cn.calvoro.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.MyAccountEntity;

public interface AccountView extends BaseView{

    void getAccountInfo(boolean result, String code, String Info);

    void getAccountDetail(boolean result, String code, MyAccountEntity detail);

}
