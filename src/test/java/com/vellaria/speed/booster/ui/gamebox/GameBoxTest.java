/*
 * Drives the game box with Robolectric on a faked device. Apps are installed with Device.app, and
 * usage access is granted before each test. The helpers build on one another: open waits until the
 * grid shows the expected names, and addDialog taps the add tile, then reads each row's name and
 * tick state from its data binding. tap and dialog act on the newest dialog window. The tests
 * check which apps count as games, that add and remove choices survive a reload of the stored
 * preferences, and the boost and one-tap shortcut paths.
 */
package com.vellaria.speed.booster.ui.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.QueuedWork;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.vellaria.speed.booster.AppPrefs;
import com.vellaria.speed.booster.databinding.ItemGameEditBinding;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.start.Device;
import com.vellaria.speed.booster.start.Screens;
import com.vellaria.speed.booster.ui.main.HomeActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Game box: GameBoxActivity -> GameBoxDetailFragment (the games: flagged, added, not removed; last
 * used) -> AddGameDialog saving to AppSettings.GameBoostSetting; a game -> GameBoosterActivity ->
 * the game's launch intent; ShortcutDialog pins the one-tap shortcut.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class GameBoxTest {
  /**
   * JUnit makes a new instance for each test method, so now is each test's own reference time for
   * the last-used times passed to Device.app.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final long now = System.currentTimeMillis();

  @Before
  public void setUp() {
    // Device.setUp comes first so the faked device exists before usage access is allowed on it;
    // every test here then builds its grid with that access in place.
    Device.setUp(app);
    Device.allow(app, AppOpsManager.OPSTR_GET_USAGE_STATS);
  }

  /**
   * Waits up to 5 s for the grid to match, then asserts anyway, so a timeout fails with both lists
   * in the message instead of with a bare false from waitFor.
   */
  private GameBoxActivity open(Intent intent, List<String> games) throws Exception {
    GameBoxActivity box = Robolectric.buildActivity(GameBoxActivity.class, intent).setup().get();
    Screens.waitFor(() -> grid(box).equals(games), 5000);
    assertEquals(games, grid(box));
    return box;
  }

  /**
   * Opens with a plain intent and no extras; the shortcut check passes the pinned intent through
   * the other overload instead.
   */
  private GameBoxActivity open(List<String> games) throws Exception {
    return open(new Intent(app, GameBoxActivity.class), games);
  }

  /** The names in the game grid, the add tile left out. */
  private static List<String> grid(Activity box) {
    // A RecyclerView's children are only its laid-out rows, so this reads the tiles that fit the
    // w360dp-h720dp screen set in @Config.
    RecyclerView list = (RecyclerView) Screens.find(box.getWindow().getDecorView(), "recycler_view");
    List<String> names = new ArrayList<>();
    // The loop stops one short of getChildCount because the last child is the add tile, not a
    // game.
    for (int i = 0; i < list.getChildCount() - 1; i++) names.add(Screens.text(list.getChildAt(i), "tv_name"));
    return names;
  }

  /** Taps the clickable view holding the text. */
  private static void tap(View root, String text) {
    // If no view holds the text, findText yields nothing to click and the test fails at this call.
    Screens.findText(root, text).performClick();
  }

  private static View dialog() {
    // Always the most recently shown dialog, so a call made right after a dialog opens acts on
    // that dialog.
    return ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  /** The add dialog's rows: name -> ticked. */
  private static TreeMap<String, Boolean> addDialog(GameBoxActivity box) throws Exception {
    // The dialog shown before the tap is kept so the wait below can tell when a new dialog has
    // replaced it.
    Dialog before = ShadowDialog.getLatestDialog();
    tap(box.getWindow().getDecorView(), "Add games to boost them");
    assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before, 5000));
    RecyclerView rows = (RecyclerView) Screens.find(dialog(), "recycler_view");
    Screens.waitFor(() -> rows.getChildCount() > 0, 5000);
    // TreeMap sorts by name, so toString gives a fixed order such as {Chess=true, Notes=false},
    // whatever the row order on screen.
    TreeMap<String, Boolean> ticked = new TreeMap<>();
    for (int i = 0; i < rows.getChildCount(); i++) {
      // Ticks are read from each row's bound model, so the map shows isSelected as the adapter
      // holds it rather than what a view draws.
      ItemGameEditBinding row = DataBindingUtil.findBinding(rows.getChildAt(i));
      ticked.put(row.getAppModel().getAppName(), row.getAppModel().isSelected());
    }
    return ticked;
  }

  @Test
  public void gameBoxShowsTheGamesPinsItsShortcutAndBoostingOneLaunchesIt() throws Exception {
    // Chess was used 1 minute ago and Puzzle 1 hour ago. Notes lacks FLAG_IS_GAME, so it stays out
    // of the grid even though it is the most recent at 30 s ago.
    Device.app(app, "com.example.chess", "Chess", ApplicationInfo.FLAG_IS_GAME, now - 60_000);
    Device.app(app, "com.example.puzzle", "Puzzle", ApplicationInfo.FLAG_IS_GAME, now - 3_600_000);
    Device.app(app, "com.example.notes", "Notes", 0, now - 30_000);

    Activity home = Robolectric.buildActivity(Activity.class).get();
    // start is given a plain Activity, so the intent it starts is taken from the application
    // shadow and handed to open.
    GameBoxActivity.start(home); // the Home card
    GameBoxActivity activity = open(shadowOf(app).getNextStartedActivity(), List.of("Chess", "Puzzle"));
    assertEquals("Chess", Screens.text(activity.getWindow().getDecorView(), "tv_most_game_name")); // last used

    // the tutorial, once: Start with "add a shortcut" ticked pins the one-tap shortcut
    Screens.find(dialog(), "btn_next").performClick();
    Screens.find(dialog(), "btn_shortcut").performClick();
    Screens.find(dialog(), "btn_start").performClick();
    // Index 0 must exist, so the tutorial has to have pinned at least one shortcut; its intent is
    // kept for the last section of this test.
    List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
    assertEquals("tap_one", pinned.get(0).getId());
    Intent shortcut = pinned.get(0).getIntent();
    assertEquals(GameBoxActivity.class.getName(), shortcut.getComponent().getClassName());
    assertTrue(AppPrefs.isOneTapGameDialogShowed());

    // The tap is searched only inside the grid, so it hits the Chess tile and not the
    // tv_most_game_name text, which also reads Chess.
    tap(Screens.find(activity.getWindow().getDecorView(), "recycler_view"), "Chess");
    Intent boost = shadowOf(app).getNextStartedActivity();
    assertEquals("com.example.chess", boost.getStringExtra("KEY_PACKAGE_NAME"));
    // Robolectric does not run started activities by itself, so the booster is built from the
    // captured intent.
    GameBoosterActivity booster = Robolectric.buildActivity(GameBoosterActivity.class, boost).setup().get();
    Intent[] started = new Intent[1];
    // getNextStartedActivity removes the intent it returns, so the one-element array keeps it from
    // the poll that finds it; the lambda cannot assign a local directly.
    assertTrue(Screens.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10000)); // after the animation
    assertEquals("com.example.chess/.MainActivity", started[0].getComponent().flattenToShortString());
    assertTrue(booster.isFinishing());
    // The score is parsed as an integer and only bounded to 20..119, so its exact value is left
    // open.
    int score = Integer.parseInt(Screens.text(activity.getWindow().getDecorView(), "tv_optimize_value"));
    assertTrue(score >= 20 && score < 120);

    // the pinned shortcut opens the game box; back from there goes Home
    GameBoxActivity fromShortcut = open(shortcut, List.of("Chess", "Puzzle"));
    fromShortcut.onBackPressed();
    assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void gamesAddedAndRemovedInTheDialogStaySoAfterARestart() throws Exception {
    // The tutorial is marked as seen so no tutorial dialog is the latest one when the add tile is
    // tapped.
    AppPrefs.setOneTapGameDialogShowed(true);
    Device.app(app, "com.example.chess", "Chess", ApplicationInfo.FLAG_IS_GAME, now - 60_000);
    Device.app(app, "com.example.notes", "Notes", 0, now - 120_000);

    GameBoxActivity box = open(List.of("Chess"));
    TreeMap<String, Boolean> rows = addDialog(box);
    assertEquals("{Chess=true, Notes=false}", rows.toString());
    // Ticking Notes and then unticking Chess swaps the two; after btn_ok the grid holds only
    // Notes.
    tap(dialog(), "Notes");
    tap(dialog(), "Chess");
    Screens.find(dialog(), "btn_ok").performClick();
    assertTrue(Screens.waitFor(() -> grid(box).equals(List.of("Notes")), 5000));

    // a restart: the settings are read again from the device's storage
    QueuedWork.waitToFinish();
    // Emptying the shared preferences cache makes the next read load the file again, so only what
    // was written to storage survives.
    ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
    GameBoxActivity again = open(List.of("Notes"));
    // Chess=false shows that the removal was stored, not only that Notes was added.
    assertEquals("{Chess=false, Notes=true}", addDialog(again).toString());
  }

  @Test
  public void theGamesAreTheFlaggedAndAddedUserAppsLessTheRemovedOnes() throws Exception {
    AppPrefs.setOneTapGameDialogShowed(true);
    Device.app(app, "com.example.chess", "Chess", ApplicationInfo.FLAG_IS_GAME, now);
    Device.app(app, "com.example.go", "Go", 0, now);     // a Play games app (its meta-data)
    Device.app(app, "com.example.notes", "Notes", 0, now);
    Device.app(app, "com.example.mail", "Mail", 0, now);  // added by the user
    Device.app(app, "com.example.racer", "Racer", ApplicationInfo.FLAG_IS_GAME, now); // removed by the user
    // Cards has FLAG_IS_GAME but also FLAG_SYSTEM, and it shows up in neither the grid nor the
    // dialog.
    Device.app(app, "com.example.cards", "Cards", ApplicationInfo.FLAG_IS_GAME | ApplicationInfo.FLAG_SYSTEM, now);
    Bundle meta = new Bundle();
    meta.putString("com.google.android.gms.games.APP_ID", "1234");
    // Go has no game flag, so this meta-data entry is the only thing that makes it a game.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.go").applicationInfo.metaData = meta;
    // Mail is added and Racer removed through AppSettings.GameBoostSetting before the activity
    // opens, the store the add dialog saves to.
    AppSettings.GameBoostSetting.saveBoostAddList(app, Set.of("com.example.mail"));
    AppSettings.GameBoostSetting.saveBoostRemoveList(app, Set.of("com.example.racer"));

    GameBoxActivity box = open(List.of("Chess", "Go", "Mail"));
    assertEquals("{Chess=true, Go=true, Mail=true, Notes=false, Racer=false}", addDialog(box).toString()); // no system apps
  }
}
