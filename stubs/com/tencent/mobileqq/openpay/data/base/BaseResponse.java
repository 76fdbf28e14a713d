/*
 * Stand-in for the QQ wallet SDK's BaseResponse (com.tencent.mobileqq.openpay).
 */
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    public String apiName;
    public int retCode = -1;
    public String retMsg;
}
