/*
 * Turns the sticky battery-changed intent into display rows and keeps battery level and
 * temperature history. startPolling reads the intent from BatteryInfoProvider every three seconds
 * into intentLiveData, and refresh sets it once. getInfoList maps it to title/value pairs and
 * getInfoItems maps it to CpuInfoItem rows with icons. Only the getInfoItems path records history:
 * each list is loaded from settings when empty and appended to when a battery check is due. The
 * newest 40 entries are then saved, and a check-time record is scheduled two seconds later.
 */
package com.vellaria.speed.booster.ui.device;

import static android.os.BatteryManager.BATTERY_HEALTH_UNKNOWN;
import static android.os.BatteryManager.EXTRA_HEALTH;
import static android.os.BatteryManager.EXTRA_LEVEL;
import static android.os.BatteryManager.EXTRA_PLUGGED;
import static android.os.BatteryManager.EXTRA_SCALE;
import static android.os.BatteryManager.EXTRA_STATUS;
import static android.os.BatteryManager.EXTRA_TECHNOLOGY;
import static android.os.BatteryManager.EXTRA_TEMPERATURE;
import static android.os.BatteryManager.EXTRA_VOLTAGE;

import android.content.Intent;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.CpuInfoItem;
import com.vellaria.speed.booster.setting.AppSettings;
import com.vellaria.speed.booster.util.TemperatureUtil;
import com.vellaria.speed.booster.util.ThreadUtils;

import com.vellaria.speed.booster.rx.RxSchedulers;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class BatteryInfoViewModel extends ViewModel {

    /**
     * Holds the latest sticky battery intent; each change reruns whichever list mapping is being
     * observed.
     */
    private MutableLiveData<Intent> intentLiveData = new MutableLiveData<>();

    private App app;

    private BatteryInfoProvider provider;

    private Disposable disposable;

    /**
     * Holds whole degrees Celsius, truncated from tenths. The list is loaded from settings when
     * empty and appended to only when a check is due.
     */
    private ArrayList<Integer> temperatureHistory = new ArrayList<>();

    /**
     * Holds rounded percentages, loaded and saved under the same rules as temperatureHistory.
     */
    private ArrayList<Integer> levelHistory = new ArrayList<>();

    @Inject
    BatteryInfoViewModel(App app, BatteryInfoProvider provider){
        this.app = app;
        this.provider = provider;
    }

    /**
     * Maps EXTRA_STATUS to text. Discharging shows the not charging label; unknown shows the
     * system unknown label.
     */
    private String getChargingStatusText(final int battStatus) {
        switch (battStatus) {
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return getString(R.string.not_charging);
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return getString(R.string.charging);
            case BatteryManager.BATTERY_STATUS_FULL:
                return getString(R.string.full);
            default:
                return getString(android.R.string.unknownName);
        }
    }


    private String getHealthText(final int health) {
        String healthText;
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                healthText = getString(R.string.battery_cold);
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthText = getString(R.string.battery_dead);
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthText = getString(R.string.battery_good);
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthText = getString(R.string.battery_overheat);
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthText = getString(R.string.battery_overvoltage);
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthText = getString(R.string.battery_unspecified_failure);
                break;
            // UNKNOWN shares the default branch, so it and any unlisted code get the system
            // unknown label.
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
            default:
                healthText = getString(android.R.string.unknownName);
                break;
        }
        return healthText;
    }

    /**
     * Rows come in a fixed order: health, temperature, current percent, rated capacity, voltage,
     * status, then plug type and technology. An optional row is skipped when its extra is missing
     * or invalid, so a list holds 2 to 8 rows. This path records no history.
     */
    private List buildInfoList(Intent batteryIntent){
        List<Pair<String, String>> list = new ArrayList<>();

        list.add(
                new Pair<>(getString(R.string.health_status),
                        getHealthText(batteryIntent.getIntExtra(EXTRA_HEALTH,
                                BATTERY_HEALTH_UNKNOWN))));

        //temperature
        final int temperature = batteryIntent.getIntExtra(
                EXTRA_TEMPERATURE, -1);
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, and -1 marks it absent; 327 becomes
        // 32.7, which %.0f prints as 33°C.
        if (temperature != -1) {
            String text = String.format(Locale.getDefault(),"%.0f%s", temperature / 10f,"°C");
            // Any setting other than 0 selects Fahrenheit: the Celsius value is converted with
            // TemperatureUtil and labeled °F.
            if (AppSettings.getTempType(app) != 0){
                float tempF = TemperatureUtil.celsiusToFahrenheit(temperature / 10f);
                text = String.format(Locale.getDefault(),"%.0f%s",tempF,"°F");
            }

            list.add(
                    new Pair<>(getString(R.string.temperature), text));

        }

        //capacity
        final int level = batteryIntent.getIntExtra(EXTRA_LEVEL, -1);
        final int max = batteryIntent.getIntExtra(EXTRA_SCALE, -1);
        // The capacity is asked for on every rebuild; after one positive reflective read, the
        // provider answers from its cache.
        long capacity = provider.getBatteryCapacity();


        if (level != -1 && max != -1) {
            // The percent is level over scale, rounded: 37 of 50 gives 74%, and 1 of 3 gives 33%.
            int percent = Math.round(level / (float) max * 100);
            list.add(
                    new Pair<>(getString(R.string.current_capacity),percent + "%"));

        }

        // A capacity of 0, as after a failed reflective read, hides the total capacity row.
        if (capacity > 0) {
            list.add(
                    new Pair<>(getString(R.string.total_capacity),
                            getFormattedString(R.string.format_mah,capacity)));

        }

        int voltage = batteryIntent.getIntExtra(EXTRA_VOLTAGE, -1);
        // EXTRA_VOLTAGE is in millivolts, so 4123 shows as 4.1V; a missing or zero value hides the
        // row.
        if (voltage > 0) {
            list.add(
                    new Pair<>(getString(R.string.voltage),String.format(Locale
                            .getDefault(), "%.1fV", voltage / 1000f)));

        }

        // A missing status defaults to UNKNOWN, so the status row is always present.
        int status = batteryIntent.getIntExtra(EXTRA_STATUS,
                BatteryManager.BATTERY_STATUS_UNKNOWN);

        list.add(new Pair<>(getString(R.string.battery_status),getChargingStatusText(status)));

        // Plug type and technology rows are added only while charging or full; when discharging,
        // only the status row is shown.
        if (status == BatteryManager.BATTERY_STATUS_FULL || status == BatteryManager.BATTERY_STATUS_CHARGING) {
            int chargingPlug = batteryIntent.getIntExtra(EXTRA_PLUGGED, -1);
            StringBuilder value = new StringBuilder();
            // A missing plug extra (-1) or an unlisted value takes the system unknown label, still
            // followed by the charging word.
            switch (chargingPlug) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    value.append(getString(R.string.ac));
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    value.append(getString(R.string.usb));
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    value.append(getString(R.string.wireless));
                    break;
                default:
                    value.append(getString(android.R.string.unknownName));
                    break;
            }
            value.append(" ");
            value.append(getString(R.string.charging));
            list.add(
                    new Pair<>(
                            getString(R.string.charging_status),
                            value.toString()));

            final String technology = batteryIntent.getStringExtra(EXTRA_TECHNOLOGY);
            // A null or empty technology string adds no row.
            if (!TextUtils.isEmpty(technology)) {
                list.add(
                        new Pair<>(
                                getString(R.string.battery_technology), technology
                        ));

            }
        }

        return list;
    }


    /**
     * Builds the same rows in the same order as buildInfoList, with an icon per row, but this path
     * also feeds recordTemperature and recordLevel. Transformations.map runs only while its result
     * has an active observer, so history grows only while getInfoItems is observed.
     */
    private List buildInfoItems(Intent batteryIntent){
        List<CpuInfoItem> list = new ArrayList<>();

        list.add(new CpuInfoItem(R.drawable.level_ic_device_health,
                getString(R.string.health_status),
                getHealthText(batteryIntent.getIntExtra(EXTRA_HEALTH,
                        BATTERY_HEALTH_UNKNOWN))));

        //temperature
        final int temperature = batteryIntent.getIntExtra(
                EXTRA_TEMPERATURE, -1);
        if (temperature != -1) {
            String text = String.format(Locale.getDefault(),"%.0f%s", temperature / 10f,"°C");
            if (AppSettings.getTempType(app) != 0){
                float tempF = TemperatureUtil.celsiusToFahrenheit(temperature / 10f);
                text = String.format(Locale.getDefault(),"%.0f%s",tempF,"°F");
            }
            list.add(new CpuInfoItem(R.drawable.level_ic_device_temp,
                    getString(R.string.temperature),
                    text));
            // Integer division truncates: 327 tenths is recorded as 32, although the row text
            // shows 33.
            recordTemperature(temperature/10);
        }

        //capacity
        final int level = batteryIntent.getIntExtra(EXTRA_LEVEL, -1);
        final int max = batteryIntent.getIntExtra(EXTRA_SCALE, -1);
        long capacity = provider.getBatteryCapacity();


        if (level != -1 && max != -1) {
            float percentF =  level / (float) max * 100;
            list.add(new CpuInfoItem(R.drawable.level_ic_device_capacity,
                    getString(R.string.current_capacity),
                    Math.round(percentF) + "%"));
            // The recorded value equals the shown one, for example 74 for 37 of 50.
            recordLevel(Math.round(percentF));
        }

        if (capacity > 0) {
            list.add(new CpuInfoItem(R.drawable.level_ic_device_total,
                    getString(R.string.total_capacity),
                    getFormattedString(R.string.format_mah,capacity)));

        }

        int voltage = batteryIntent.getIntExtra(EXTRA_VOLTAGE, -1);
        if (voltage > 0) {
            list.add(new CpuInfoItem(R.drawable.level_ic_device_voltage,
                    getString(R.string.voltage),
                    String.format(Locale
                            .getDefault(), "%.1fV",  voltage / 1000f)));
        }

        int status = batteryIntent.getIntExtra(EXTRA_STATUS,
                BatteryManager.BATTERY_STATUS_UNKNOWN);

        list.add(new CpuInfoItem(R.drawable.level_ic_device_status,
                getString(R.string.battery_status),getChargingStatusText(status)));

        if (status == BatteryManager.BATTERY_STATUS_FULL || status == BatteryManager.BATTERY_STATUS_CHARGING) {
            int chargingPlug = batteryIntent.getIntExtra(EXTRA_PLUGGED, -1);
            StringBuilder value = new StringBuilder();
            switch (chargingPlug) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    value.append(getString(R.string.ac));
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    value.append(getString(R.string.usb));
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    value.append(getString(R.string.wireless));
                    break;
                default:
                    value.append(getString(android.R.string.unknownName));
                    break;
            }
            value.append(" ");
            value.append(getString(R.string.charging));
            // The charging status and technology rows reuse the voltage icon.
            list.add(new CpuInfoItem(R.drawable.level_ic_device_voltage,
                    getString(R.string.charging_status),
                    value.toString()));

            final String technology = batteryIntent.getStringExtra(EXTRA_TECHNOLOGY);
            if (!TextUtils.isEmpty(technology)) {
                list.add(
                        new CpuInfoItem(R.drawable.level_ic_device_voltage,
                                getString(R.string.battery_technology),
                                technology));

            }
        }

        return list;
    }
    private void recordLevel(int level){
        // Saved history is read only while the in-memory list is null or empty; later calls append
        // to that same list.
        if (levelHistory == null || levelHistory.isEmpty()) {
            levelHistory = AppSettings.BatteryHistory.getBatteryLevelList(App.getInstance());
        }
        // When no check is due the reading is dropped, but the list loaded above still backs
        // getLevelHistory.
        if (!AppSettings.BatteryHistory.isBatteryCheckDue(App.getInstance())) {
            return;
        }

        levelHistory.add(level);
        int size = levelHistory.size();

        // With 41 entries, subList(1, 41) saves the newest 40, while the in-memory list keeps all
        // 41.
        if (size > 40){// 超过40个时无需保存那么多
            AppSettings.BatteryHistory.saveBatteryLevelList(App.getInstance(),
                    levelHistory.subList(size - 40, size));
        }else {// 未超过时就保存
            AppSettings.BatteryHistory.saveBatteryLevelList(App.getInstance(),levelHistory);
        }

        // The check time is recorded 2000 ms after the save. recordTemperature schedules the same
        // record, so one pass that saves both lists records the time twice.
        ThreadUtils.postDelayed(BatteryInfoViewModel::saveLevelHistory, 2000);
    }

    private void recordTemperature(int temperature){
        // Mirrors recordLevel: load the saved list when empty, skip unless a check is due, save
        // the newest 40, then schedule the check-time record.
        if (temperatureHistory == null || temperatureHistory.isEmpty()) {
            temperatureHistory = AppSettings.BatteryHistory.getBatteryTempList(App.getInstance());
        }
        if (!AppSettings.BatteryHistory.isBatteryCheckDue(App.getInstance())) {
            return;
        }

        temperatureHistory.add(temperature);
        int size = temperatureHistory.size();

        if (size > 40){// 超过40个时无需保存那么多
            AppSettings.BatteryHistory.saveBatteryTempList(App.getInstance(),
                    temperatureHistory.subList(size - 40, size));
        }else {// 未超过时就保存
            AppSettings.BatteryHistory.saveBatteryTempList(App.getInstance(), temperatureHistory);
        }

        ThreadUtils.postDelayed(BatteryInfoViewModel::saveTemperatureHistory, 2000);
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends the polling interval together with the ViewModel, so it stops fetching intents once
        // the owner is gone.
        stopPolling();
    }

    public void startPolling() {
        // Disposing first leaves at most one interval alive after repeated calls.
        stopPolling();

        // The first tick fires at once, then every 3000 ms; each tick reads the current sticky
        // intent and posts it to intentLiveData.
        disposable = Observable.interval(0, 3000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map(this::fetchBatteryIntent)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(this::postIntent);
    }

    public void stopPolling() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private String getString(@StringRes int res){
        return app.getString(res);
    }

    private String getFormattedString(@StringRes int res, Object...args){
        return app.getString(res,args);
    }

    /**
     * Both savers only record the check time; the record methods have already saved the lists
     * themselves synchronously.
     */
    private static void saveTemperatureHistory() {
        AppSettings.BatteryHistory.recordBatteryCheckTime(App.getInstance());
    }

    private static void saveLevelHistory() {
        AppSettings.BatteryHistory.recordBatteryCheckTime(App.getInstance());
    }

    private Intent fetchBatteryIntent(Long i) throws Exception {

        return  provider.getBatteryIntent();
    }

    private void postIntent(Intent intent) throws Exception {
        // postValue works from any thread and delivers on the main thread; several posts made
        // before delivery collapse into the last one.
        intentLiveData.postValue(intent);
    }

    /**
     * Each call builds a new mapped LiveData over intentLiveData, so each returned instance
     * rebuilds its list separately.
     */
    public LiveData<List<Pair<String,String>>> getInfoList(){
        return Transformations.map(intentLiveData, this::buildInfoList);
    }

    public LiveData<List<CpuInfoItem>> getInfoItems(){
        return Transformations.map(intentLiveData, this::buildInfoItems);
    }

    /**
     * Returns the list itself, not a copy, so it reflects later appends; it may be empty until
     * getInfoItems has been observed.
     */
    public ArrayList<Integer> getLevelHistory() {
        return levelHistory;
    }

    public ArrayList<Integer> getTemperatureHistory() {
        return temperatureHistory;
    }

    public void refresh(){
        // Unlike polling, refresh uses setValue, so it must run on the main thread; it reads a
        // fresh sticky intent immediately.
        intentLiveData.setValue(provider.getBatteryIntent());
    }
}
