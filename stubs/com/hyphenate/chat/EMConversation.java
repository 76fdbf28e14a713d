// Stand-in for the Hyphenate (Easemob) IM SDK (not served, native): the messages with one peer.
// All of them stand in its local store, oldest first; the newest part of them is in memory, as the
// SDK keeps it: getAllMessages gives that part and loadMoreMsgFromDB brings older ones into it.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String conversationId;
    private final List<EMMessage> stored = new ArrayList<>();
    private int inMemory;
    private int unread;

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(stored.subList(stored.size() - inMemory, stored.size()));
    }

    /** Up to pageSize messages just older than startMsgId, oldest first; none when it isn't here. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = -1;
        for (int i = 0; i < stored.size(); i++) {
            if (stored.get(i).getMsgId().equals(startMsgId)) end = i;
        }
        if (end < 0) return new ArrayList<>();
        int start = Math.max(0, end - pageSize);
        inMemory = Math.max(inMemory, stored.size() - start);
        return new ArrayList<>(stored.subList(start, end));
    }

    public synchronized EMMessage getLastMessage() {
        return inMemory == 0 ? null : stored.get(stored.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        return unread;
    }

    public synchronized void markAllMessagesAsRead() {
        unread = 0;
    }

    /** A message that has arrived, unread; it goes to memory when it comes in live. */
    synchronized void add(EMMessage message, boolean live) {
        // Kept once by its id, as a local store does: two logins at once fetch the same backlog.
        for (EMMessage kept : stored) if (kept.getMsgId().equals(message.getMsgId())) return;
        stored.add(message);
        unread++;
        if (live) inMemory++;
    }

    /** As a login leaves it: the newest message alone in memory. */
    synchronized void reload() {
        inMemory = Math.min(1, stored.size());
    }
}
