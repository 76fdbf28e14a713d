package com.liulishuo.lingoscorer;

/**
 * Stand-in for the maker's native lingoscorer engine (not served anywhere): only the members that
 * com.liulishuo.asset.delite calls.
 */
public final class DeepScorerEngine {
    private DeepScorerEngine() {
    }

    /**
     * Version of the engine, recorded with a model resource that failed to load.
     */
    public static String deepScorerVersion() {
        return "stand-in-1";
    }
}
