/*
 * Invalid-TGT callback that also receives upload progress, as a current amount against a maximum.
 */
package com.zalnolix.android.commons.http;

public interface UploadCheckLoginCallback extends CheckLoginCallback {


    //文件上传Callback新增方法
    void onProgress(long progress, long max);
}
