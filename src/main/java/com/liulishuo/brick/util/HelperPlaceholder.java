package com.liulishuo.brick.util;

/**
 * 占位库模块－帮助类
 */
class HelperPlaceholder {

}
