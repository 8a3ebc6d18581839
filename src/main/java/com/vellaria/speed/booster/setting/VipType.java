/*
 * Int constants for the stored VIP level; 0 means not VIP.
 */
package com.vellaria.speed.booster.setting;

public @interface VipType {
    int VIP_NONE = 0;
    int VIP_TIER_1 = 1;
    int VIP_TIER_2 = 2;
}
