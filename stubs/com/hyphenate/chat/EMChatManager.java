// Stand-in for the Hyphenate (Easemob) IM SDK (not served, native): the conversations of the user
// logged in and the listeners told of what arrives. Each user's conversations are kept for the
// life of the process, as the SDK keeps them in its local database.
package com.hyphenate.chat;

import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** Each user's conversations by peer, and the last message sequence fetched from the server. */
    static class Store {
        final Map<String, EMConversation> conversations = new LinkedHashMap<>();
        long lastSeq;
    }

    private final Map<String, Store> stores = new HashMap<>();
    private Store store = new Store();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addConversationListener(EMConversationListener listener) {
        if (!conversationListeners.contains(listener)) conversationListeners.add(listener);
    }

    public void removeConversationListener(EMConversationListener listener) {
        conversationListeners.remove(listener);
    }

    /** The conversation with this peer, or null when there is none. */
    public synchronized EMConversation getConversation(String id) {
        return store.conversations.get(id);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(store.conversations);
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : store.conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Opens the user's store at login, each conversation with its newest message in memory. */
    synchronized Store open(String user) {
        store = stores.get(user);
        if (store == null) stores.put(user, store = new Store());
        for (EMConversation conversation : store.conversations.values()) conversation.reload();
        return store;
    }

    synchronized void close() {
        store = new Store();
    }

    /**
     * Files the messages fetched from the server under their senders. Live ones go to memory and
     * to the message listeners; a login's backlog is told as a change of the conversations.
     */
    void deliver(Store into, List<EMMessage> messages, long lastSeq, boolean live) {
        synchronized (this) {
            if (into != store) return;
            for (EMMessage message : messages) {
                EMConversation conversation = store.conversations.get(message.getFrom());
                if (conversation == null) {
                    store.conversations.put(message.getFrom(), conversation = new EMConversation(message.getFrom()));
                }
                conversation.add(message, live);
            }
            if (!live) {
                for (EMConversation conversation : store.conversations.values()) conversation.reload();
            }
            store.lastSeq = lastSeq;
        }
        if (live && !messages.isEmpty()) {
            for (EMMessageListener listener : messageListeners) listener.onMessageReceived(new ArrayList<>(messages));
        } else if (!live) {
            for (EMConversationListener listener : conversationListeners) listener.onCoversationUpdate();
        }
    }
}
