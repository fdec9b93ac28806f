/*
 * Click throttles that share one static timestamp, so a click accepted by either method starts the
 * window for both.
 */
package cn.calvoro.utils;

public class CheckDoubleUtils {

    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click leaves lastClickTime unchanged, so the 1600 ms window runs from the
        // last accepted click. A zero difference counts as a new click.
        if (0 < timeD && timeD < 1600) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isShortDoubleClick(int overTime) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < overTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
