/*
 * Stand-in for the Qiniu Android SDK 6.x: the extras of an upload. checkCrc 1 sends the file's
 * CRC32 for the server to check; params are custom variables ("x:..." form fields).
 */
package com.qiniu.rs;

import java.util.HashMap;

public class PutExtra {
    public HashMap<String, String> params = new HashMap<>();
    public int checkCrc;
}
