/*
 * Callbacks a presenter uses to report four certification requests (status, document types, photo
 * upload, commit), each ending in success with response data or failure with a message.
 */
package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;

/**
 *
 * 功能描述: 实名认证 view层
 */

public interface CertifyView extends BaseView {
    //认证状态
    void certifyStatusSuccess(String data);

    void certifyStatusFailure(String msg);
    //证件类型
    void certifyTypesSuccess(String data);

    void certifyTypesFailure(String msg);
    //上传证件照片
    void certifyUploadSuccess(String data);

    void certifyUploadFailure(String msg);
    //提交认证
    void certifyCommitSuccess(String data);

    void certifyCommitFailure(String msg);

}
