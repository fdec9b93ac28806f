/*
 * Parses a raw payment result string, keeping only the resultStatus value. The string is split on
 * ';', and the segment that starts with resultStatus has the text between "={" and its last "}"
 * taken out.
 */
package cn.calvoro.protocol;

import android.text.TextUtils;

/**
 *
 * 功能描述: 支付宝支付结果, 形如 resultStatus={9000};memo={};result={...}
 */

public class PayResultProtocol {

    private String resultStatus;

    public PayResultProtocol(String rawResult) {
        // Empty or null input leaves resultStatus null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // With "resultStatus={9000};memo={}" the first segment yields "9000".
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        // Returns null when the prefix is missing or no closing brace follows it, as in
        // "resultStatus={".
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
