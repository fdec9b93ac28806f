/*
 * Callback contract through which a version-check presenter reports results.
 */
package cn.calvoro.utils.download;

import cn.calvoro.base.view.BaseView;

public interface CheckVersionView extends BaseView {
    void checkSuccess(VersionProtocol protocol);
    void checkFailure(String msg);

}
