/*
 * Declares an empty class with no fields or methods to hold data.
 */
package cn.calvoro.protocol;

public class UserOwnQueueProtocol {
}
