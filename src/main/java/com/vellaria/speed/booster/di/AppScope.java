package com.vellaria.speed.booster.di;

import i4.e_2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps this annotation readable by reflection while the app runs.
 */
@e_2
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
