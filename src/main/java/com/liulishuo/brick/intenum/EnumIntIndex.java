/*
 * Builds a lookup from each enum constant's toInt value to the constant itself.
 */
package com.liulishuo.brick.intenum;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EnumIntIndex {
    public static <T extends Enum<T> & IntValued> Map<Integer, T> buildIntIndex(Class<T> clazz) {
        Map<Integer, T> valueMap = new HashMap<>();
        Set<T> valueSet = EnumSet.allOf(clazz);
        for(T subEnum : valueSet){
            // Duplicate int values overwrite each other, so the constant with the higher ordinal
            // wins.
            valueMap.put(subEnum.toInt(), subEnum);
        }
        return valueMap;
    }
}
