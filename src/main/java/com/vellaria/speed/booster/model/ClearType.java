/*
 * int codes for kinds of junk to clear. They are used by annotating int fields and parameters, and
 * the annotation performs no value check itself; the values are not contiguous.
 */
package com.vellaria.speed.booster.model;

public @interface ClearType {
    int NONE = 0;
    int CACHE = 1;
    int TEMP = 2;
    int RESIDUAL = 3;
    int LOG = 4;
    int ADS = 10;
    int APK = 20;
    int BROWSER = 21;
    int THUMBNAIL = 22;
    int OBSOLETE = 23;
}
