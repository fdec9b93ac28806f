// Stand-in for Alibaba push's CloudPushService: no push server here. register() gives this device an id;
// bindAccount/unbindAccount keep the account pushes would be addressed to (getAccount() shows it) and report success.
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {
    private String mDeviceId;
    private String mAccount;

    public void register(Context context, CommonCallback callback) {
        if (mDeviceId == null) {
            mDeviceId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(mDeviceId);
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void bindAccount(String account, CommonCallback callback) {
        mAccount = account;
        callback.onSuccess(account);
    }

    public void unbindAccount(CommonCallback callback) {
        mAccount = null;
        callback.onSuccess("");
    }

    public String getAccount() {
        return mAccount;
    }
}
