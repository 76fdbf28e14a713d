/*
 * Sends a finished bridge call back to the page by evaluating the task's callback with the error
 * as JSON, or null, and the result.
 */
package com.liulishuo.lingoweb;

class InvokeCallback implements JsBridge.ResultCallback2<WebError, Object, Boolean> {
    final InvokeTask task;

    InvokeCallback(InvokeTask task) {
        this.task = task;
    }

    @Override
    public Boolean onResult(WebError webError, Object o) {
        return task.bridge.evaluateJavascript(this.task.callbackId, webError == null ? null : webError.toJSON(), o);
    }
}
