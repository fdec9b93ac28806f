/*
 * Callback that adds upload progress reports as a current amount against a maximum.
 */
package com.zalnolix.android.commons.http;

public interface UploadCallback extends BaseCallback {

    void onProgress(long progress, long max);

}
