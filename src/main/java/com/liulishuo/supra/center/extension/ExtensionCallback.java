/*
 * Success or failure callbacks for a named library, failures carrying the exception.
 */
package com.liulishuo.supra.center.extension;

public interface ExtensionCallback {

    void onFailure(String libName, Exception e);

    void onSuccess(String libName);
}
