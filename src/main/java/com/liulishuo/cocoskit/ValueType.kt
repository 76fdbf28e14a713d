/*
 * Type tags whose names go to native code beside each config value.
 */
package com.liulishuo.cocoskit

enum class ValueType {
    INVALID,
    INTEGER,
    LONG,
    FLOAT,
    BOOLEAN,
    STRING
}
