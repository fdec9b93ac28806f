/*
 * Fixed failure messages for request, response, parsing and missing-network cases, shared as
 * interface constants.
 */
package com.zalnolix.android.commons.presenter.model;

/**
 * <p/>
 * Model 基础接口
 */
public interface IBaseModel {

    String REQUEST_FAILURE = "数据请求出错, 请稍候再试...";

    String RESPONSE_FAILURE = "数据返回出错, 请稍候再试...";

    String RESPONSE_GSON_FAILURE = "数据解析出错, 请稍候再试...";

    String NETWORK_FAILURE = "未连接到网络, 请稍候再试...";
}
