package com.liulishuo.brick.util;

/**
 * 占位库模块－描述
 */
class UtilPlaceholder {

}
