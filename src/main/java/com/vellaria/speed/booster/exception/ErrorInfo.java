package com.vellaria.speed.booster.exception;

/**
 * An error as the screens show it: a message and the exception behind it.
 */
public interface ErrorInfo {

    String getMessage();

    Exception getException();
}
