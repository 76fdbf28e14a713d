/*
 * Date format kinds, each with a fixed int code. valueOf(int) looks a code up in a map built once
 * from all constants, alongside the built-in valueOf(String).
 */
package com.liulishuo.brick.util;

import com.liulishuo.brick.intenum.EnumIntIndex;
import com.liulishuo.brick.intenum.IntValued;

import java.util.Map;

/**
 * valueOf 使用 IntValued 数据做的优化，要求所有的枚举项都有不同的key值
 */
public enum DateTimeHelper$Fmt implements IntValued {

    FULL_DATE {
        @Override
        public int toInt() {
            return 1;
        }
    },
    DATE {
        @Override
        public int toInt() {
            return 2;
        }
    };

    @Override
    abstract public int toInt();

    /**
     * Example: valueOf(1) gives FULL_DATE, and an unmapped code such as 3 gives null.
     */
    private static Map<Integer, DateTimeHelper$Fmt> valueMap = EnumIntIndex.buildIntIndex(DateTimeHelper$Fmt.class);

    public static DateTimeHelper$Fmt valueOf(int n) {
        return valueMap.get(n);
    }
}
