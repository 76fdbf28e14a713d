package com.liulishuo.lingoscorer;

/**
 * Stand-in for the maker's native lingoscorer engine (not served anywhere): the loader of the
 * scoring model resource. The stand-in engine has no model format of its own, so loading only
 * records the path for the engine.
 */
public final class ModelResourceIniter {
    private static volatile String modelPath;

    private ModelResourceIniter() {
    }

    /**
     * Returns 0 when the resource at {@code path} is taken, -1 for an empty path.
     */
    public static int load(String path) {
        if (path == null || path.isEmpty()) {
            return -1;
        }
        modelPath = path;
        return 0;
    }

    /**
     * The path of the last model resource loaded, or null.
     */
    public static String getModelPath() {
        return modelPath;
    }
}
