package com.vellaria.speed.booster.model;

/**
 * The sections of the junk scan list (CleanScanFragment), as plain int constants.
 */
public @interface SectionType {
    int APP_CACHE = 0;
    int APK = 1;
    int AD_CACHE = 2;
    int TEMP_CACHE = 4;
    int LARGE_FILE = 10;
}
