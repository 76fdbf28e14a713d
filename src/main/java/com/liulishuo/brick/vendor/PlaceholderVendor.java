package com.liulishuo.brick.vendor;

/**
 * 模块里使用到的第三方库定
 */
class PlaceholderVendor {

}
