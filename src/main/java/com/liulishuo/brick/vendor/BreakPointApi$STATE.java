/*
 * Task states, each with an int code from 0 to 4, so a stored int can be turned back into a state.
 */
package com.liulishuo.brick.vendor;

import com.liulishuo.brick.intenum.EnumIntIndex;
import com.liulishuo.brick.intenum.IntValued;

import java.util.Map;

/**
 * 任务的状态
 */
public enum BreakPointApi$STATE implements IntValued {
    NO_START {
        @Override
        public int toInt() {
            return 0;
        }
    },
    IN_PROGRESS {
        @Override
        public int toInt() {
            return 1;
        }
    },
    COMPLETED {
        @Override
        public int toInt() {
            return 2;
        }
    },
    STOPED {
        @Override
        public int toInt() {
            return 3;
        }
    },
    ERROR {
        @Override
        public int toInt() {
            return 4;
        }
    };

    private static Map<Integer, BreakPointApi$STATE> valueMap = EnumIntIndex.buildIntIndex(BreakPointApi$STATE.class);

    @Override
    abstract public int toInt();

    /**
     * Looks the code up in valueMap: valueOf(4) gives ERROR, while an unknown code such as 5 gives
     * null.
     */
    public static BreakPointApi$STATE valueOf(int n) {
        return valueMap.get(n);
    }
}
