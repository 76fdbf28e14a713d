// Stand-in for the Hyphenate (Easemob) IM SDK (not served, native): what a message carries.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
