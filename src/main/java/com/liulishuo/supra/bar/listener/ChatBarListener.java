/*
 * Declares callbacks for registering a chat message listener and updating an attribute, each
 * taking Kotlin function types. ChatBarListenerDefaults supplies static helpers that apply default
 * argument values from a bit mask before forwarding to the listener.
 */
package com.liulishuo.supra.bar.listener;

import com.liulishuo.supra.bar.model.ChatMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ChatBarListener {
    void addMessageListener(int ttl, boolean v2, Function1<? super ChatMessage, Unit> action);

    void updateAttribute(String key, String value,
                         Function0<Unit> success, Function0<Unit> failed);

    final class ChatBarListenerDefaults {

        public static void addMessageListener(ChatBarListener listener, int ttl, boolean v2,
                                              Function1<? super ChatMessage, Unit> action,
                                              int mask, Object marker) {
            // A non-null marker signals a super call, which this form cannot serve, so it throws.
            if (marker != null) {
                throw (UnsupportedOperationException) (new UnsupportedOperationException
                        ("Super calls with default arguments not supported in this target, function: addMessageListener"));
            }
            // Mask bits follow parameter order: ttl 1, v2 2, action 4. Mask 2 forces v2 to false
            // whatever value was passed.
            if ((mask & 2) != 0) {
                v2 = false;
            }
            listener.addMessageListener(ttl, v2, action);

        }

        public static void updateAttribute(ChatBarListener listener,
                                           String key, String value,
                                           Function0<Unit> success,
                                           Function0<Unit> failed,
                                           int mask, Object marker) {
            if (marker != null) {
                throw (UnsupportedOperationException) (new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: updateAttribute"));
            }
            // Here key is bit 1 and value bit 2, so mask 12 replaces both callbacks with null
            // before forwarding.
            if ((mask & 4) != 0) {
                success = null;
            }
            if ((mask & 8) != 0) {
                failed = null;
            }
            listener.updateAttribute(key, value, success, failed);
        }
    }
}
