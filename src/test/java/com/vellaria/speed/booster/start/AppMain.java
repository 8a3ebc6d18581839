package com.vellaria.speed.booster.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main() of the README's start command (mvn exec:exec@start): runs StartApp, a Robolectric class, through JUnitCore. */
public class AppMain {
  public static void main(String[] args) {
    Result r = new JUnitCore().run(StartApp.class);
    for (Failure f : r.getFailures()) System.err.println(f.getTrace());
    System.out.println("[app] " + (r.wasSuccessful() ? "ran" : "FAILED") + " in " + r.getRunTime() + " ms");
    System.exit(r.wasSuccessful() ? 0 : 1); // Robolectric, Glide and WorkManager leave non-daemon threads
  }
}
