/*
 * Forwards lifecycle events to a Live receiver by implementing androidx's GeneratedAdapter. Every
 * dispatch with onAny set triggers live.onStateChange, subject to approval by the logger when one
 * is passed. The receiver is fixed at construction.
 */
package com.vellaria.speed.booster.rx;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class Live_LifecycleAdapter implements GeneratedAdapter {
  final Live live;

  Live_LifecycleAdapter(Live receiver) {
    this.live = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logs) {
    // Only the any-event pass reaches the receiver, and event-specific passes return at once.
    if (!onAny) {
      return;
    }
    boolean hasLogger = logs != null;
    // With no logger the callback always runs; otherwise only when approveCall("onStateChange", 1) returns
    // true.
    if (!hasLogger || logs.approveCall("onStateChange", 1)) {
      live.onStateChange();
    }
  }
}
