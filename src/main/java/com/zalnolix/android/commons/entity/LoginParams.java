package com.zalnolix.android.commons.entity;

/**
 * 登录(获取TGT)参数, ILoginAccount.getTGT 使用
 */
public class LoginParams {
}
