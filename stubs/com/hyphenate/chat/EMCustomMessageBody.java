// Stand-in for the Hyphenate (Easemob) IM SDK (not served, native): a custom message's body, an
// event name and its string parameters.
package com.hyphenate.chat;

import java.util.Map;

public class EMCustomMessageBody extends EMMessageBody {
    private final String event;
    private final Map<String, String> params;

    EMCustomMessageBody(String event, Map<String, String> params) {
        this.event = event;
        this.params = params;
    }

    public String event() {
        return event;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
