/*
 * Chat list item with no data of its own, typed as the new-message tips row.
 */
package com.liulishuo.supra.im.api.data.local.items;

import com.liulishuo.supra.im.ui.ChatMessageAdapter;

public final class NewMessageTipItem extends MessageItem {
    public NewMessageTipItem() {
        // Fixed new-message-tips type.
        super(ChatMessageAdapter.ItemType.TYPE_NEW_MSG_TIPS);
    }
}
