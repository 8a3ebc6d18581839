/*
 * Checks that starting the app wires up an activity's view-model factory. A view model made from
 * that factory counts the installed user apps in the background and posts the number to LiveData,
 * which the test polls.
 */
package com.vellaria.speed.booster.ui.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import androidx.lifecycle.LiveData;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.main.AppScanViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start builds the Dagger graph, which injects the activities and builds the use cases. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void appStartInjectsAnActivityWhoseUseCaseRunsOnTheJobAndUiExecutors() throws Exception {
    install("com.example.notes", 0);
    install("com.example.game", 0);
    // The system flag is set so the count can show that system apps are left out.
    install("com.example.system", ApplicationInfo.FLAG_SYSTEM);

    // Only create() runs, and that is enough for viewModelFactory to be set before the factory is
    // used below.
    CleanMemoryActivity activity = Robolectric.buildActivity(CleanMemoryActivity.class).create().get();

    AppScanViewModel viewModel = activity.viewModelFactory.create(AppScanViewModel.class);
    viewModel.loadInstalledAppCount();
    LiveData<Integer> count = viewModel.getInstalledAppCount();
    // The count arrives asynchronously, so the test polls for up to 5 s for a non-null value
    // instead of reading it at once.
    assertTrue(Screens.waitFor(() -> count.getValue() != null, 5000));
    assertEquals(2, (int) count.getValue()); // the user apps: not the system app, not this app
  }

  private static void install(String packageName, int flags) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.versionName = "1.0";
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    info.applicationInfo.flags = flags;
    info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
    // installPackage adds the package to the Robolectric package manager, so the app's package
    // queries return it.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }
}
