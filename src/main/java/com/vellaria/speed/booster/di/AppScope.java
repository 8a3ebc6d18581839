/*
 * A Dagger scope kept at runtime: it gives one instance per component that carries it.
 */
package com.vellaria.speed.booster.di;

import javax.inject.Scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
