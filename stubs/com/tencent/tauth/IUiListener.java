/*
 * Stand-in for the QQ connect SDK's IUiListener (com.tencent.tauth), which the registry does not
 * serve: the listener a QQ share or sign-in reports to.
 */
package com.tencent.tauth;

public interface IUiListener {
}
