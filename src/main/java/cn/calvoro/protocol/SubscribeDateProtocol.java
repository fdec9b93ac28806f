/*
 * Holds a status code and an appointment time as a raw long.
 */
package cn.calvoro.protocol;

public class SubscribeDateProtocol {

    public int status;
    //预约时间
    public long appointmentTime;

}
