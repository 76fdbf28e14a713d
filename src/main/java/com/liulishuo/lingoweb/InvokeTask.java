/*
 * Carries one page-initiated call (method name, raw params string and callback name) so it can be
 * posted to the dispatcher and run there through invokeMethod.
 */
package com.liulishuo.lingoweb;

class InvokeTask implements Runnable {
    final JsBridge bridge;
    final String methodName;
    final String params;
    final String callbackId;

    InvokeTask(JsBridge bridge, String methodName, String params, String callback) {
        this.bridge = bridge;
        this.methodName = methodName;
        this.params = params;
        this.callbackId = callback;
    }

    @Override
    public void run() {
        bridge.invokeMethod(methodName, params, new InvokeCallback(this));
    }
}
