package com.liulishuo.lingoscorer;

/**
 * Stand-in for the maker's lingoscorer SDK (not served anywhere): thrown when a scorer cannot start.
 */
public class StartScoreException extends Exception {
    public StartScoreException(String message) {
        super(message);
    }
}
