/*
 * Three states reported by Resource: success, failure with a message, or still loading.
 */
package com.vellaria.speed.booster.model;

public enum ResourceStatus {
    SUCCESS, ERROR, LOADING
}
