/*
 * Checked exception that adds no message, cause or fields of its own.
 */
package com.vellaria.speed.booster.exception.impl;

public class PlainException extends Exception {
}
