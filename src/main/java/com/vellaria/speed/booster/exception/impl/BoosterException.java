/*
 * Checked exception that either carries no detail or wraps an underlying cause.
 */
package com.vellaria.speed.booster.exception.impl;

public class BoosterException extends Exception {

    public BoosterException() {
    }

    public BoosterException(Throwable throwable) {
        super(throwable);
    }
}
