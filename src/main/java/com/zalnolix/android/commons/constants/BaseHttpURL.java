/*
 * Builds the app's server endpoint URLs by appending fixed paths to a host prefix that each
 * subclass supplies, so one set of methods serves every environment. Every method except
 * getVerifyCode joins its path to getPassPortPrefix, while getVerifyCode joins one to
 * getMessagePrefix. The methods hold no state and build a new string on each call, so swapping the
 * active subclass instance changes all later URLs at once.
 */
package com.zalnolix.android.commons.constants;

public abstract class BaseHttpURL {

    /// get ticket
    public String getTickets() {
        return getPassPortPrefix() + "/m1/tickets";
    }

    ///get open-ticket
    public String getOpenAccountTickets() {
        return getPassPortPrefix() + "/m1/open-account-tickets";
    }

    ///acount/register
    public String getRegister() {
        return getPassPortPrefix() + "/api/v1/account/register";
    }

    ///acount/register
    public String getRegisterV2() {
        return getPassPortPrefix() + "/api/v2/account/register";
    }

    ///acount/register
    public String getRegisterV3() {
        return getPassPortPrefix() + "/api/v3/account/register";
    }

    /// get image verify code
    public String getVerifyCode() {
        return getMessagePrefix() + "/v1/img/vcode";
    }

    /// forget sendSms
    public String getForgetSendSMS() {
        return getPassPortPrefix() + "/api/user/forget/sendSms";
    }

    /// forget reSendSms
    public String getForgetSendSMSRetry() {
        return getPassPortPrefix() + "/api/user/forget/reSendSms";
    }

    /// check vcode
    public String getCheckSMS() {
        return getPassPortPrefix() + "/api/user/forget/check-sms-vcode";
    }

    /// reset
    public String getForgetReset() {
        return getPassPortPrefix() + "/api/user/forget-mod-pwd";
    }

    /// renewDevices sendSms
    public String getRenewDevicesSMS() {
        return getPassPortPrefix() + "/api/user/change-device/send-sms";
    }

    /// bind
    public String getAccountBind() {
        return getPassPortPrefix() + "/api/v2/account/bind-open-account";
    }

    /// sendSms
    public String getRegisterSMSV2() {
        return getPassPortPrefix() + "/api/v2/account/send-sms";
    }

    /// sendSms
    public String getRegisterSMSV3() {
        return getPassPortPrefix() + "/api/v3/account/send-sms";
    }

    public String getAgrement() {
        // Appends the current time in milliseconds as the time query value, so calls made in
        // different milliseconds return different URLs for the same page.
        return getPassPortPrefix() + "/register-agreement.html?time=" + System.currentTimeMillis();
    }

    /**
     * Each path appended here begins with a slash, so a prefix ending in one would yield a doubled
     * slash.
     */
    protected abstract String getPassPortPrefix();

    protected abstract String getMessagePrefix();

}
