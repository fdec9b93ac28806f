/*
 * Callback that adds a notice for an invalid TGT, carrying its message.
 */
package com.zalnolix.android.commons.http;

public interface CheckLoginCallback extends BaseCallback {
    /**
     * TGT无效回调
     *
     * @param tgtInvalidMsg
     */
    void tgtInvalid(String tgtInvalidMsg);
}
