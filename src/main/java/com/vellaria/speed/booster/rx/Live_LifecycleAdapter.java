package com.vellaria.speed.booster.rx;

import androidx.lifecycle.i_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.q_2;
import androidx.lifecycle.v_2;

public class Live_LifecycleAdapter implements i_2 {
  final Live live;

  Live_LifecycleAdapter(Live receiver) {
    this.live = receiver;
  }

  @Override
  public void a(q_2 owner, m_2.b_2 event, boolean onAny,
      v_2 logs) {
    // Only the onAny dispatch is handled; other calls do nothing.
    if (!onAny) {
      return;
    }
    boolean hasLogger = logs != null;
    // With no v_2 the callback always runs; otherwise only when a("onStateChange", 1) returns
    // true.
    if (!hasLogger || logs.a("onStateChange", 1)) {
      live.onStateChange();
    }
  }
}
