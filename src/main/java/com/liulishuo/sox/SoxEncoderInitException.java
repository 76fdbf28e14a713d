package com.liulishuo.sox;

/**
 * Thrown when the native sox encoder cannot open its output.
 */
public class SoxEncoderInitException extends Exception {
    public SoxEncoderInitException(String message) {
        super(message);
    }
}
