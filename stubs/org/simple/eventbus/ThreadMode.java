// Stand-in for AndroidEventBus's ThreadMode: MAIN delivers on the main thread.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
