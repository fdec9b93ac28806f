/*
 * Membership check result: a status code and a membership flag.
 */
package cn.calvoro.protocol;

public class IsmemberProtocol {
    /**
     * status : 0
     * ismember : false
     */

    public int status;

    public boolean ismember;
}
