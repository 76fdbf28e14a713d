package com.liulishuo.lingoscorer;

/**
 * Stand-in for the maker's lingoscorer SDK (not served anywhere): thrown when a scorer cannot give
 * its report, with the engine's error code.
 */
public class EndException extends Exception {
    public EndException(int code, String message) {
        super(message + " (code " + code + ")");
    }
}
