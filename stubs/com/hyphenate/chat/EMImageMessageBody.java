// Stand-in for the Hyphenate (Easemob) IM SDK (not served, native): an image message's body, with
// the address of its thumbnail on the server.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {
    private final String thumbnailUrl;

    EMImageMessageBody(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
