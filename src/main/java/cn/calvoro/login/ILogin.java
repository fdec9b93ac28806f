/*
 * Declares the login contract: four login overloads that differ in how the user is identified,
 * plus calls to fetch an st value and user info, each answering through its own callback
 * interface.
 */
package cn.calvoro.login;

import android.content.Context;

import java.util.HashMap;

public interface ILogin {
    /**
     * Has two loginFailure overloads, one with a code and one with only a message, so an
     * implementer must provide both.
     */
    interface LoginCallback {
        void loginSuccess(String msg);

        void loginFailure(String code, String msg);

        void loginFailure(String msg);
    }

    interface StCallback {
        void stSuccess(String msg);

        void stFailure(String msg);
    }

    interface UserInfoCallback {
        void userInfoSuccess(String msg);

        void userInfoFailure(String msg);
    }

    /**
     * Identifies the user by username and password. The next overload takes the same arguments
     * plus an accessToken.
     */
    void login(Context context, String username, String password,
               String deviceType, String deviceUdid,
               String version, String deviceToken,
               String appName, boolean confirmChange,
               String confirmCode, LoginCallback cb);

    void login(Context context, String username, String password,
               String deviceType, String deviceUdid,
               String version, String deviceToken,
               String appName, boolean confirmChange,
               String confirmCode, String accessToken, LoginCallback cb);

    /**
     * These two overloads take no username or password. They identify the user by accessToken,
     * openId, unionId and an int type, and the second one also takes acceptAgreemt.
     */
    void login(Context context, String deviceType, String deviceUdid, String version,
               String deviceToken, String appName, boolean confirmChange,
               String confirmCode, String accessToken, String openId, String unionId, int type, LoginCallback cb);

    void login(Context context, String deviceType, String deviceUdid, String version,
               String deviceToken, String appName, boolean confirmChange,
               String confirmCode, String accessToken, String openId, String unionId, int type,
               String acceptAgreemt, LoginCallback cb);

    void getSt(Context context, String url, StCallback cb);

    void getUserInfo(Context context, String url, HashMap<String, String> map, UserInfoCallback cb);


}
