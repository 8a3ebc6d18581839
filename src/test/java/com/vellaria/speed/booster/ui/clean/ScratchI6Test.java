package com.vellaria.speed.booster.ui.clean;

import android.view.View;
import com.vellaria.speed.booster.start.Screens;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class ScratchI6Test {
  @Test
  public void scanning() throws Exception {
    com.vellaria.speed.booster.start.Device.setUp(org.robolectric.RuntimeEnvironment.getApplication());
    JunkCleanTest.grantAllFiles(org.robolectric.RuntimeEnvironment.getApplication());
    JunkCleanTest.put("a/b.log", 3000);
    CleanActivity a = Robolectric.buildActivity(CleanActivity.class).create().start().resume().get();
    View d = a.getWindow().getDecorView();
    d.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
    d.layout(0, 0, 360, 720);
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    Thread.sleep(500);
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    d.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
    d.layout(0, 0, 360, 720);
    Screens.screenshot(d, new File("/work/scratch/b-i6/screens"), "scanning");
    System.out.print(Screens.tree(d));
  }
}
