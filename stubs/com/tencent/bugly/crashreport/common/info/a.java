// Stand-in for Tencent Bugly (com.tencent.bugly:crashreport), a crash-reporting service that uploads to
// its vendor server and has a native part: neither can run here. The served 4.0.4 jar has other
// internals than the ones the app reaches by reflection, so this plain stand-in keeps the called
// members only.
package com.tencent.bugly.crashreport.common.info;

/** The app and device info holder of Bugly's native handler. */
public class a {
}
