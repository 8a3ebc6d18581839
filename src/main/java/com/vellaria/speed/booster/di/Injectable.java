package com.vellaria.speed.booster.di;

/**
 * 需要使用注入的Fragment。
 */
public interface Injectable {
}
