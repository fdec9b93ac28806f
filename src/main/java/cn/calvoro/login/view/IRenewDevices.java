/*
 * Callbacks telling whether an SMS request succeeded, each with a message.
 */
package cn.calvoro.login.view;

public interface IRenewDevices {
    void getSmsSuccess(String message);

    void getSmsFailure(String message);
}
