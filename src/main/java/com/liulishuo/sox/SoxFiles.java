package com.liulishuo.sox;

import java.io.File;

/**
 * File helpers of the sox encoder.
 */
public final class SoxFiles {
    private SoxFiles() {
    }

    /**
     * Creates the folders that the output path needs, so the native encoder can create the file.
     */
    public static void prepare(String outputPath) {
        File parent = new File(outputPath).getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }
}
