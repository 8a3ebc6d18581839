/*
 * Sends ACTION_BATTERY_CHANGED as a sticky broadcast, builds BatteryInfoViewModel on a
 * BatteryInfoProvider, and checks the rows it publishes after each refresh, keyed by title through
 * rows. The temperature unit is read from AppSettings, so it is set before the refresh that should
 * use it. A later sticky broadcast replaces the earlier one for the next refresh.
 */
package com.vellaria.speed.booster.ui.device;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;
import androidx.lifecycle.LiveData;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.CpuInfoItem;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.setting.TempType;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The battery rows read the sticky intent's units: tenths of a degree Celsius, level over scale, millivolts. */
@RunWith(RobolectricTestRunner.class)
public class BatteryUnitsTest {

  @Test
  public void tenthsOfADegreeShowRoundedInTheChosenUnitAndLevelAndVoltageAreScaled() {
    App app = (App) RuntimeEnvironment.getApplication();
    app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_TEMPERATURE, 356).putExtra(BatteryManager.EXTRA_LEVEL, 149)
        .putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
        .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
        .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_WIRELESS)
        .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
    BatteryInfoViewModel viewModel = new BatteryInfoViewModel(app, new BatteryInfoProvider(app));
    LiveData<List<CpuInfoItem>> items = viewModel.getInfoItems();
    // An empty observer keeps the LiveData observed for the rest of the test, since the rows are
    // read with getValue.
    items.observeForever(list -> { });

    AppSettings.setTempType(app, TempType.TEMP_CELSIUS);
    viewModel.refresh();
    Map<String, String> rows = rows(items.getValue());
    assertEquals("36°C", rows.get("Temperature")); // 35.6
    assertEquals("75%", rows.get("Current Capacity")); // 149 / 200 rounded
    // 4123 millivolts shows as 4.1V.
    assertEquals("4.1V", rows.get("Voltage"));
    assertEquals("Full", rows.get("Battery Status"));
    assertEquals("Wireless Charging", rows.get("Charging Status"));
    assertEquals("Li-ion", rows.get("Technology"));

    AppSettings.setTempType(app, TempType.TEMP_FAHRENHEIT);
    viewModel.refresh();
    assertEquals("96°F", rows(items.getValue()).get("Temperature")); // 35.6 x 9/5 + 32 = 96.08

    // This sticky intent replaces the first one, so only the status extra is left for the next
    // refresh.
    app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED) // unplugged
        .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
    viewModel.refresh();
    assertEquals("Not charging", rows(items.getValue()).get("Battery Status"));
  }

  private static Map<String, String> rows(List<CpuInfoItem> items) {
    Map<String, String> out = new HashMap<>();
    // If two rows share a title, the later row's value wins.
    for (CpuInfoItem item : items) out.put(item.getTitle(), item.getDescription());
    return out;
  }
}
