/*
 * Holds as plain public fields the same success/code/msg/data reply body that ZalnolixHttpUtils
 * reads field by field.
 */
package com.zalnolix.android.commons.presenter.protocol;

/**
 * 接口返回的基本结构: {"success":true,"code":"","msg":"","data":...}
 */
public class BaseProtocol {

    public boolean success;

    public String code;

    public String msg;

    public Object data;
}
