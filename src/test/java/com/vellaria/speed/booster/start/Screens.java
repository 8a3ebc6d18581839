package com.vellaria.speed.booster.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Helpers of the start command and the tests: run the main looper, dump a view tree, save a view as PNG. */
public final class Screens {
  private Screens() {}

  /**
   * Runs the main looper (background threads post to it) until cond holds or timeoutMs passed. The
   * looper's clock follows the real time that passes, so delayed posts and animations run as on a device.
   */
  public static boolean waitFor(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
    long end = System.currentTimeMillis() + timeoutMs;
    long last = System.currentTimeMillis();
    while (true) {
      long now = System.currentTimeMillis();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
      last = now;
      if (cond.getAsBoolean()) return true;
      if (System.currentTimeMillis() > end) return false;
      Thread.sleep(20);
    }
  }

  /**
   * Makes the activity's window visible, as the system does once the activity shows: Robolectric
   * leaves each window's app visibility off, so its views never see it become visible (the ad
   * banner loads only then).
   */
  public static void shown(Activity activity) {
    Object root = ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView(), "getViewRootImpl");
    if (root == null) return;
    ReflectionHelpers.callInstanceMethod(root, "handleAppVisibility", ClassParameter.from(boolean.class, true));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Draws the view into a bitmap (real pixels under @GraphicsMode(NATIVE)) and writes dir/name.png. */
  public static File screenshot(View view, File dir, String name) throws IOException {
    Bitmap bmp = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bmp));
    dir.mkdirs();
    File f = new File(dir, name + ".png");
    try (FileOutputStream out = new FileOutputStream(f)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return f;
  }

  public static String tree(View v) {
    StringBuilder sb = new StringBuilder();
    tree(v, 0, sb);
    return sb.toString();
  }

  private static void tree(View v, int depth, StringBuilder sb) {
    if (v.getVisibility() != View.VISIBLE) return;
    sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
    }
    if (v instanceof android.widget.TextView) sb.append(" \"").append(((android.widget.TextView) v).getText()).append('"');
    sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), depth + 1, sb);
    }
  }

  /** The first visible view under root whose id has the given entry name, or null. */
  public static View find(View root, String idName) {
    if (root.getVisibility() != View.VISIBLE) return null;
    if (root.getId() != View.NO_ID) {
      try { if (idName.equals(root.getResources().getResourceEntryName(root.getId()))) return root; } catch (RuntimeException ignored) { }
    }
    if (root instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) root;
      for (int i = 0; i < g.getChildCount(); i++) {
        View found = find(g.getChildAt(i), idName);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The text of the first visible view under root whose id has the given entry name, or null. */
  public static String text(View root, String idName) {
    View v = find(root, idName);
    return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : null;
  }

  /** The first view under root of the given type, shown or not, or null. */
  public static <T extends View> T find(View root, Class<T> type) {
    if (type.isInstance(root)) return type.cast(root);
    if (root instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) root;
      for (int i = 0; i < g.getChildCount(); i++) {
        T found = find(g.getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The view a tap on a text shown on the screen (a row, a tab, a button without id) reaches: the first clickable view holding it, or null. */
  public static View findText(View root, String text) {
    if (root.getVisibility() != View.VISIBLE || !root.getGlobalVisibleRect(new android.graphics.Rect())) return null;
    if (root instanceof android.widget.TextView && text.equalsIgnoreCase(((android.widget.TextView) root).getText().toString())) {
      for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v.isClickable()) return v;
    }
    if (root instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) root;
      for (int i = 0; i < g.getChildCount(); i++) {
        View found = findText(g.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
