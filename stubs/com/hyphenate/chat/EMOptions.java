// Stand-in for the Hyphenate (Easemob) IM SDK (not served, native): the client's options. The
// stand-in has none to set; its server is the one the system property supra.server names.
package com.hyphenate.chat;

public class EMOptions {
}
