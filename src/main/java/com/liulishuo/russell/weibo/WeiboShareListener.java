/*
 * Declares no methods, so it serves only as a type marker.
 */
package com.liulishuo.russell.weibo;

public interface WeiboShareListener {
}
