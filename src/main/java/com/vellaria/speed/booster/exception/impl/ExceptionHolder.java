/*
 * Adapts an Exception to ErrorInfo, exposing both the exception and its message.
 */
package com.vellaria.speed.booster.exception.impl;

import com.vellaria.speed.booster.exception.ErrorInfo;

class ExceptionHolder implements ErrorInfo {

    private final Exception exception;

    ExceptionHolder(Exception exception) {
        this.exception = exception;
    }

    @Override
    public String getMessage() {
        // A null exception gives an empty string, but a held exception whose own message is null
        // still returns null.
        return exception != null ? exception.getMessage() : "";
    }

    @Override
    public Exception getException() {
        return this.exception;
    }
}
