/*
 * Tagged handler that checks a call's method, path and param, and runs it.
 */
package com.liulishuo.cocoskit.bridge;

public interface BridgeHandler {
    String getTag();

    boolean canHandle(String method,String path, String param);

    Result invoke(String method, String param);
}
