/*
 * Stand-in for Agora's RTM SDK (io.agora.rtm), whose messaging runs in a native engine against
 * Agora's servers: the callback of an asynchronous call.
 */
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
