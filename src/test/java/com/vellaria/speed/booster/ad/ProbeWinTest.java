package com.vellaria.speed.booster.ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeWinTest {
  public static class A extends Activity {
    boolean dialog;
    @Override protected void onCreate(Bundle b) { super.onCreate(b); setContentView(new FrameLayout(this)); if (getIntent().getBooleanExtra("d", false)) new Dialog(this).show(); }
  }
  @Test
  public void probe() {
    Activity a = Robolectric.buildActivity(A.class).setup().get();
    System.out.println("PROBE no dialog winvis " + a.getWindow().getDecorView().getWindowVisibility());
    Activity b = Robolectric.buildActivity(A.class, new android.content.Intent().putExtra("d", true)).setup().get();
    System.out.println("PROBE dialog in onCreate winvis " + b.getWindow().getDecorView().getWindowVisibility());
    Activity c = Robolectric.buildActivity(A.class).setup().get();
    new Dialog(c).show();
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    System.out.println("PROBE dialog after winvis " + c.getWindow().getDecorView().getWindowVisibility());
  }
}
