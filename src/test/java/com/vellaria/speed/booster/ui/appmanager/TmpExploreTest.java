package com.vellaria.speed.booster.ui.appmanager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import androidx.core.content.FileProvider;
import com.vellaria.speed.booster.start.Device;

@RunWith(RobolectricTestRunner.class)
public class TmpExploreTest {
  @Test
  public void explore() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Device.setUp(app);
    File f = new File(android.os.Environment.getExternalStorageDirectory(), "CoolerBackUp/notes.apk");
    f.getParentFile().mkdirs();
    Files.copy(new File("/tmp/i9apk/notes.apk").toPath(), f.toPath());
    System.out.println("XX data dir " + android.os.Environment.getDataDirectory() + " ext " + f);
    try {
      PackageInfo pi = app.getPackageManager().getPackageArchiveInfo(f.getPath(), PackageManager.GET_META_DATA);
      System.out.println("XX archive " + (pi == null ? null : pi.packageName + " " + pi.versionName + " label " + pi.applicationInfo.loadLabel(app.getPackageManager())));
    } catch (Throwable t) { t.printStackTrace(System.out); }
    final String[] got = new String[1];
    BroadcastReceiver r = new BroadcastReceiver() { public void onReceive(Context c, Intent i) { got[0] = i.getAction() + " " + i.getData(); } };
    IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED); filter.addDataScheme("package");
    try { app.registerReceiver(r, filter); System.out.println("XX registered"); } catch (Throwable t) { t.printStackTrace(System.out); }
    app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.x")));
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    System.out.println("XX got " + got[0]);
    try {
      Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", f);
      System.out.println("XX uri " + uri);
      System.out.println("XX read " + app.getContentResolver().openInputStream(uri).readAllBytes().length);
    } catch (Throwable t) { t.printStackTrace(System.out); }
  }
}
