/*
 * Stand-in for the QQ wallet SDK's result listener type (com.tencent.mobileqq.openpay).
 */
package com.tencent.mobileqq.openpay.api;

public interface IOpenApiListener {
}
