/*
 * Base class that gives subclasses a map from URL to an integer status.
 */
package com.liulishuo.lingoweb.cache;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractUrlStatusCache {
    protected Map<String, Integer> statusMap = new HashMap<>();
}
