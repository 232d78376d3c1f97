package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos engine's helper: there is no GL thread here, so a task runs at once on the
 * calling thread.
 */
public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
