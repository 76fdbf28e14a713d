/*
 * Network connection types, each with a distinct int code from 0 to 6. valueOf(int) finds a type
 * through a map built once from all constants.
 */
package com.liulishuo.brick.util;

import com.liulishuo.brick.intenum.EnumIntIndex;
import com.liulishuo.brick.intenum.IntValued;

import java.util.Map;

/**
 * valueOf 使用 IntValued 数据做的优化，要求所有的枚举项都有不同的key值
 */
public enum NetWorkHelper$NetWorkType implements IntValued {
    NET_INVALID {
        @Override
        public int toInt() {
            return 0;
        }
    },
    NET_UNKNOWN {
        @Override
        public int toInt() {
            return 1;
        }
    },
    NET_WIFI {
        @Override
        public int toInt() {
            return 2;
        }
    },
    NET_WWAN {
        @Override
        public int toInt() {
            return 3;
        }
    },
    NET_2G {
        @Override
        public int toInt() {
            return 4;
        }
    },
    NET_3G {
        @Override
        public int toInt() {
            return 5;
        }
    },
    NET_4G {
        @Override
        public int toInt() {
            return 6;
        }
    };

    /**
     * Initialized after the constants exist, so buildIntIndex sees all seven; codes must stay
     * unique or one entry is lost.
     */
    private static Map<Integer, NetWorkHelper$NetWorkType> valueMap = EnumIntIndex.buildIntIndex(NetWorkHelper$NetWorkType.class);

    @Override
    abstract public int toInt();

    /**
     * Example: valueOf(2) gives NET_WIFI; a code outside 0 to 6 gives null rather than throwing.
     */
    public static NetWorkHelper$NetWorkType valueOf(int n) {
        return valueMap.get(n);
    }
}
