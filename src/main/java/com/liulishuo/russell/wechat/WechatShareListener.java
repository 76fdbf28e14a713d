/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.liulishuo.russell.wechat;

public interface WechatShareListener {
}
