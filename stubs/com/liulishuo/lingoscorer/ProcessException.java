package com.liulishuo.lingoscorer;

/**
 * Stand-in for the maker's lingoscorer SDK (not served anywhere): thrown when the engine cannot
 * take audio, with the engine's error code.
 */
public class ProcessException extends Exception {
    public ProcessException(int code, String message) {
        super(message + " (code " + code + ")");
    }
}
