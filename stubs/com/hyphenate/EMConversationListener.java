// Stand-in for the Hyphenate (Easemob) IM SDK (not served, native): told when the conversations
// change as a whole (after a login has loaded them).
package com.hyphenate;

public interface EMConversationListener {
    void onCoversationUpdate();

    void onConversationRead(String from, String to);
}
