/*
 * Drives the photo cleaner through Robolectric against a media store installed before each test,
 * and checks the similarity rule directly. Most tests copy the photos resource folder onto
 * external storage with putPhotos, which also asserts that the media scan indexed three images.
 * They then build CleanPhotoActivity and take the view of the similar-photo tab or the grid tab
 * with page. Deletions are confirmed through DeletePhotoDialog, found by dialog, and checked both
 * on disk and in the media store via mediaStoreNames. The last test needs no activity: it calls
 * isSimilar and groupSimilarImages on MediaInfoModel values built by photo.
 */
package com.vellaria.speed.booster.ui.cleanphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.model.map.MediaInfoModel;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.DeviceMediaStore;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.cleanphoto.adapter.SimilarPhotoAdapter;
import com.vellaria.speed.booster.ui.common.OptimzeResultActivity;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The photo cleaner on a device whose camera folder holds two near-identical pictures and whose
 * screenshot folder one different picture (test resources photos/, the start command's app.files
 * example), in the device's media store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CleanPhotoTest {
  /**
   * Shared by every test for resources, the content resolver and the shadow that records started
   * activities.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Root against which the paths of deleted files are checked.
   */
  private final File storage = Environment.getExternalStorageDirectory();

  @Before
  public void setUp() {
    // Runs before each test, so every test starts from an installed media store; the empty-state
    // test never calls putPhotos and so sees it without images.
    DeviceMediaStore.install();
  }

  @Test
  public void similarPhotosAreGroupedAndDeletingTheSelectedOneRemovesItAndShowsTheResult() throws Exception {
    putPhotos();
    FragmentActivity activity = Robolectric.buildActivity(CleanPhotoActivity.class).setup().get();
    View similar = page(activity, CleanPhotoDetailFragment.class);
    SimilarPhotoAdapter adapter = (SimilarPhotoAdapter) ((RecyclerView) Screens.find(similar, "recycler_view")).getAdapter();
    // The selection is filled in only after the scan finishes, so the test polls for up to ten
    // seconds for a non-empty selection before counting items.
    assertTrue(Screens.waitFor(() -> !adapter.getSelectedPhotos().isEmpty(), 10000));

    // one group: the two camera pictures (the screenshot differs); all but the group's last start selected
    assertEquals(3, adapter.getItemCount()); // the group's header and its two photos
    assertEquals(Arrays.asList("IMG_0001.png"), names(adapter.getSelectedPhotos()));
    // Clean opens the delete dialog with the selected count in its title; clicking tv_first in it
    // carries out the deletion.
    Screens.find(similar, "btn_clean").performClick();
    View dialog = dialog(activity.getSupportFragmentManager());
    assertEquals("Delete 1 photos?", Screens.text(dialog, "tv_title"));
    Screens.find(dialog, "tv_first").performClick();

    assertFalse(new File(storage, "DCIM/Camera/IMG_0001.png").exists());
    // mediaStoreNames sorts by full path, so DCIM/Camera/IMG_0002.png comes before
    // Pictures/Screenshots/Screenshot_0001.png.
    assertEquals(Arrays.asList("IMG_0002.png", "Screenshot_0001.png"), mediaStoreNames());
    // The started intent is read from the application's shadow, which records activities started
    // from any context of the app.
    Intent result = shadowOf(app).getNextStartedActivity();
    assertEquals(OptimzeResultActivity.class.getName(), result.getComponent().getClassName());
    // the media store's change reloads the scan: no similar group is left
    assertTrue(Screens.waitFor(() -> Screens.find(similar, "ly_clean_other") != null, 10000));
  }

  @Test
  public void withNoImagesBothTabsShowTheEmptyState() throws Exception {
    // Without putPhotos both tabs scan an empty store; both loading indicators going away marks
    // the end of both scans.
    FragmentActivity activity = Robolectric.buildActivity(CleanPhotoActivity.class).setup().get();
    View similar = page(activity, CleanPhotoDetailFragment.class);
    View grid = page(activity, PhotoGridFragment.class);
    assertTrue(Screens.waitFor(() -> Screens.find(similar, "indicator") == null && Screens.find(grid, "indicator") == null, 10000));
    assertNotNull(Screens.find(similar, "ly_clean_other"));
    assertNotNull(Screens.find(grid, "ly_clean_other"));
  }

  @Test
  public void aTappedPhotoOpensTheBrowserWhoseCleanDeletesThePhotoShown() throws Exception {
    putPhotos();
    FragmentActivity activity = Robolectric.buildActivity(CleanPhotoActivity.class).setup().get();
    View similar = page(activity, CleanPhotoDetailFragment.class);
    RecyclerView list = (RecyclerView) Screens.find(similar, "recycler_view");
    // Three children once loaded: the header at position 0, then the two camera photos, so child 2
    // is the second photo.
    assertTrue(Screens.waitFor(() -> list.getChildCount() == 3, 10000));
    Screens.find(list.getChildAt(2), "img_photo").performClick(); // the group's second photo

    Intent intent = shadowOf(app).getNextStartedActivity();
    // The browser is built from the very intent the tap started, so it opens on the tapped photo,
    // shown as 2/2.
    FragmentActivity browser = Robolectric.buildActivity(PhotoBrowerActivity.class, intent).setup().get();
    View root = browser.getWindow().getDecorView();
    assertEquals("2/2", Screens.text(root, "tv_index"));
    Screens.find(root, "btn_clean").performClick();
    // In the browser the delete dialog belongs to the child fragment manager of the fragment in
    // R.id.container, not to the activity's manager.
    Fragment pager = browser.getSupportFragmentManager().findFragmentById(R.id.container);
    Screens.find(dialog(pager.getChildFragmentManager()), "tv_first").performClick();

    assertFalse(new File(storage, "DCIM/Camera/IMG_0002.png").exists());
    assertEquals(Arrays.asList("IMG_0001.png", "Screenshot_0001.png"), mediaStoreNames());
    assertEquals(app.getString(R.string.photo_cleaned), ShadowToast.getTextOfLatestToast());
    // The deleted photo leaves the browser, which then holds one photo.
    assertEquals("1/1", Screens.text(root, "tv_index"));
  }

  @Test
  public void screenshotsStartSelectedAndTheSelectAllIconFollowsTheSelection() throws Exception {
    putPhotos();
    // A byte-for-byte copy gives the screenshot folder two files, and the rescan adds the copy to
    // the media store before the activity loads.
    Files.copy(new File(storage, "Pictures/Screenshots/Screenshot_0001.png").toPath(), new File(storage, "Pictures/Screenshots/Screenshot_0002.png").toPath());
    DeviceMediaStore.scan(app);
    FragmentActivity activity = Robolectric.buildActivity(CleanPhotoActivity.class).setup().get();
    View grid = page(activity, PhotoGridFragment.class);
    RecyclerView list = (RecyclerView) Screens.find(grid, "recycler_view");
    ImageView all = (ImageView) Screens.find(grid, "btn_check_all");
    // The grid shows two items here; they start selected, so the one tap below leaves one of two
    // selected.
    assertTrue(Screens.waitFor(() -> list.getChildCount() == 2, 10000));

    Screens.find(list.getChildAt(0), "btn_selected").performClick(); // one of two selected
    assertIcon(R.drawable.check_other, all);
    all.performClick(); // not all selected: selects all
    assertIcon(R.drawable.checked, all);
    all.performClick(); // all selected: selects none
    assertIcon(R.drawable.check, all);
    Screens.find(grid, "btn_clean").performClick();
    // With nothing selected, Clean answers with the at_least_one_photo toast.
    assertEquals(app.getString(R.string.at_least_one_photo), ShadowToast.getTextOfLatestToast());
  }

  /**
   * isSimilar compares the hash strings digit by digit and the two mean-gray values as a ratio;
   * each case below changes one of the two inputs and keeps the other as in a.
   */
  @Test
  public void similarMeansAtMostFiveHexDigitsApartAndMeanGrayWithinAFifthAndOnlyNeighboursGroup() {
    MediaInfoModel a = photo(1, "0123456789abcdef", 100);
    MediaInfoModel nearA = photo(2, "01234567899999ef", 119); // 5 digits differ, ratio 1.19
    assertTrue(CleanPhotoViewModel.isSimilar(nearA, a));
    assertFalse(CleanPhotoViewModel.isSimilar(photo(3, "0123456789999999", 100), a)); // 6 digits
    assertFalse(CleanPhotoViewModel.isSimilar(photo(4, "0123456789abcdef", 120), a)); // ratio 1.2
    assertFalse(CleanPhotoViewModel.isSimilar(photo(5, "0123456789abcdef", 80), a)); // ratio 0.8
    assertFalse(CleanPhotoViewModel.isSimilar(a, photo(6, "0123456789abcdef", 0))); // no mean gray
    assertFalse(CleanPhotoViewModel.isSimilar(a, photo(7, null, 100))); // no hash

    // other differs from a in all sixteen digits, so it is similar to no other photo here and
    // splits the list.
    MediaInfoModel other = photo(8, "fedcba9876543210", 100);
    MediaInfoModel a2 = photo(9, "0123456789abcdef", 101);
    // runs of neighbours: a, nearA | other | a2, a (trailing run); a2 is not joined to the first run
    assertEquals(Arrays.asList(Arrays.asList(a, nearA), Arrays.asList(a2, a)),
        CleanPhotoViewModel.groupSimilarImages(Arrays.asList(a, nearA, other, a2, a)));
    // Similar photos that are not next to each other form no group, and a lone photo is not
    // returned as a group, so the result is empty.
    assertEquals(Collections.emptyList(), CleanPhotoViewModel.groupSimilarImages(Arrays.asList(a, other, a2)));
  }

  private static MediaInfoModel photo(long id, String hash, int meanGray) {
    // Only the id, the path built from it and the two similarity inputs vary; the other
    // constructor values are the same for every photo.
    MediaInfoModel m = new MediaInfoModel(0, id, "/p" + id + ".png", 1, 1, 1, "image/png");
    m.setSourceHashCode(hash);
    m.setAvgPixsProportion(meanGray);
    return m;
  }

  /** The test resources' photos/ folder put on the external storage, and the media scanner's pass. */
  private void putPhotos() throws Exception {
    // The folder is found on the test class path, copied onto the device, then scanned; three is
    // the number of images under photos/.
    Device.files(Paths.get(getClass().getClassLoader().getResource("photos").toURI()));
    assertEquals(3, DeviceMediaStore.scan(app));
  }

  private List<String> mediaStoreNames() {
    List<String> names = new ArrayList<>();
    // Sorted by the DATA column, the full path, so the order of names is fixed and can be compared
    // with a list literal.
    try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[] {MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATA)) {
      while (c.moveToNext()) names.add(new File(c.getString(0)).getName());
    }
    return names;
  }

  private static List<String> names(List<MediaInfoModel> photos) {
    List<String> names = new ArrayList<>();
    // Only file names are kept, so assertions do not depend on where external storage is rooted.
    for (MediaInfoModel m : photos) names.add(new File(m.path).getName());
    return names;
  }

  private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
    // The fragments of both tabs live in the activity's fragment manager at once, so each tab's
    // view can be taken right after setup.
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) return f.getView();
    }
    throw new AssertionError("no " + type.getSimpleName());
  }

  private static View dialog(FragmentManager fm) throws InterruptedException {
    // A condition that never holds makes waitFor spend its full 100 ms, giving the dialog's
    // fragment transaction time to run before the manager is searched.
    Screens.waitFor(() -> false, 100);
    for (Fragment f : fm.getFragments()) {
      if (f instanceof DeletePhotoDialog) return f.getView();
    }
    throw new AssertionError("no delete dialog");
  }

  private void assertIcon(int res, ImageView view) {
    // Drawables loaded from the same resource share one ConstantState, so comparing states tells
    // which resource the ImageView shows; the not-null check stops two null states passing as
    // equal, and the resource entry name is the failure message.
    Drawable expected = app.getDrawable(res);
    assertNotNull(expected.getConstantState());
    assertEquals(app.getResources().getResourceEntryName(res), expected.getConstantState(), view.getDrawable().getConstantState());
  }
}
