/*
 * int sort modes used as an annotation: 0 leaves order unchanged and 1 sorts descending.
 */
package com.vellaria.speed.booster.model;

public @interface SortOrder {
    int SORT_NONE = 0;
    int SORT_DESC = 1;
}
