/*
 * Input checks: mobile and zip code regexes, plus a login check that shows a toast for the first
 * failing rule and returns false.
 */
package cn.calvoro.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class CheckUtils {

    /**
     * 手机号: 1 开头的 11 位数字
     */
    public static boolean checkMobile(String mobile) {
        // Exactly 11 digits starting with 1; null is rejected.
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }

    /**
     * 邮编: 6 位数字
     */
    public static boolean isZipNO(String zipCode) {
        return zipCode != null && Pattern.matches("^\\d{6}$", zipCode);
    }

    /**
     * 校验手机号与密码, 不通过时提示
     */
    public static boolean validate(String mobile, String password) {
        // Both arguments must be non-null; the checks run on trimmed text.
        String mobileNum = mobile.trim();
        if (mobileNum.equals("")) {
            Tools.toast("请填写手机号！");
            return false;
        }
        if (!checkMobile(mobileNum)) {
            Tools.toast("请填写正确的手机号！");
            return false;
        }
        String pwd = password.trim();
        // The trimmed length must be 6 to 18 inclusive.
        if (pwd.length() < 6 || pwd.length() > 18) {
            Tools.toast("请输入6-18位密码");
            return false;
        }
        return true;
    }
}
