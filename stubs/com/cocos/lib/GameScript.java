/*
 * Stand-in for the game's scripts, which run inside the Cocos Creator engine (not rebuilt here; see
 * stubs/jni/cocos.c): a script's message goes through the engine to the Java dispatcher that the
 * game registered for it, and the answers of async messages come back to the listener set here. The
 * start command or a test plays the scripts' part.
 */
package com.cocos.lib;

public final class GameScript {
    public interface Listener {
        void onAnswer(String callbackId, String value, String error);
    }

    private static volatile Listener listener;

    private GameScript() {
    }

    public static void setListener(Listener value) {
        listener = value;
    }

    /**
     * Sends an async message; its answer comes to the listener under callbackId.
     */
    public static native void send(String eventName, String params, String callbackId);

    /**
     * Called by the engine with each async answer.
     */
    static void answer(String callbackId, String value, String error) {
        Listener current = listener;
        if (current != null) {
            current.onAnswer(callbackId, value, error);
        }
    }
}
