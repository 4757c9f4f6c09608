/*
 * Checked exception whose message reads as the info constant's name, a colon, the message, then
 * the source in parentheses.
 */
package com.lanbelor.exception;

/**
 * Checked exception naming its info constant and its source.
 */
public class SException extends Exception {

    public SException(Enum<?> info, String message, String source, Throwable cause) {
        super(info.name() + ": " + message + " (" + source + ")", cause);
    }

}
