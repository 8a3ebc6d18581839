/*
 * Maps this app's data-bound layouts to their binding classes, and back again, for the data
 * binding runtime. A static table turns each layout resource id into a local number from 1 to 101.
 * getDataBinder switches on that number, checks the root view's tag string and constructs the one
 * binding class fixed for that layout. getLayoutId goes the other way, from a root tag string to
 * the resource id, through a hash map built on first use, while convertBrIdToString names the four
 * variable ids declared in BR. collectDependencies adds the base adapters mapper, so the three
 * layout tables must list the same 101 layouts: one left out of the id table gets no binding, and
 * one left out of the tag map binds by id but is not found by tag.
 */
package com.lite.cpu.battery.monitor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vellaria.speed.booster.databinding.*;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hand-written module mapper in the shape the data binding compiler generates: the layout id and
 * the root's "layout/NAME_0" tag give the binding class of each data-bound layout (includes too).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 upward in alphabetical order of layout name and are used only inside
   * this class, as switch labels and as values in the lookup table. 0 is never assigned because
   * SparseIntArray.get returns 0 for an absent key, so 0 has to mean "not one of these layouts". A
   * new layout takes the next free number, 102, and needs a table entry, a case and a tag-map
   * entry.
   */
  private static final int LAYOUT_ACTIVITYAPPMANAGER = 1;
  private static final int LAYOUT_ACTIVITYAPPTIMELINE = 2;
  private static final int LAYOUT_ACTIVITYAPPUSAGEDETAILS = 3;
  private static final int LAYOUT_ACTIVITYAPPWIDGETCLASSICCONFIG = 4;
  private static final int LAYOUT_ACTIVITYCLEANPHOTO = 5;
  private static final int LAYOUT_ACTIVITYCPUDETAIL = 6;
  private static final int LAYOUT_ACTIVITYCPUTIPS = 7;
  private static final int LAYOUT_ACTIVITYDATACONTAINER = 8;
  private static final int LAYOUT_ACTIVITYMAIN = 9;
  private static final int LAYOUT_ACTIVITYNETWORKSTATS = 10;
  private static final int LAYOUT_ACTIVITYOPENPERMISSIONTIP = 11;
  private static final int LAYOUT_ACTIVITYSPLASH = 12;
  private static final int LAYOUT_ACTIVITYWIDGETPREVIEW = 13;
  /**
   * The order and grouping of the numbers do not affect lookup; all that matters is that each
   * number is positive and unique.
   */
  private static final int LAYOUT_DIALOGACCESSIBILITYTIP = 14;
  private static final int LAYOUT_DIALOGADDGAME = 15;
  private static final int LAYOUT_DIALOGAPPINFO = 16;
  private static final int LAYOUT_DIALOGAPPUPGRADE = 17;
  private static final int LAYOUT_DIALOGBACKUP = 18;
  private static final int LAYOUT_DIALOGBACKUPAPKINFO = 19;
  private static final int LAYOUT_DIALOGBATTERYUSAGE = 20;
  private static final int LAYOUT_DIALOGCONFIRMEXIT = 21;
  private static final int LAYOUT_DIALOGDELETEPHOTO = 22;
  private static final int LAYOUT_DIALOGEXIT = 23;
  private static final int LAYOUT_DIALOGFILEDELETEINFO = 24;
  private static final int LAYOUT_DIALOGGAMEBOXTUTORIAL = 25;
  private static final int LAYOUT_DIALOGNOTICEPERMISSION = 26;
  private static final int LAYOUT_DIALOGPERMISSIONREQUIRE = 27;
  private static final int LAYOUT_DIALOGSYSTEMCACHEHELP = 28;
  private static final int LAYOUT_DIALOGSYSTEMCACHEWARN = 29;
  /**
   * Uniqueness is checked at compile time: two constants with the same value would give the switch
   * in getDataBinder a duplicate case label, and the class would not compile.
   */
  private static final int LAYOUT_FRAGMENTAPKFILES = 30;
  private static final int LAYOUT_FRAGMENTAPPMANAGER = 31;
  private static final int LAYOUT_FRAGMENTAPPTIMELINE = 32;
  private static final int LAYOUT_FRAGMENTAPPUSAGE = 33;
  private static final int LAYOUT_FRAGMENTBATTERYANALYZE = 34;
  private static final int LAYOUT_FRAGMENTBATTERYINFO = 35;
  private static final int LAYOUT_FRAGMENTBATTERYINFO2 = 36;
  private static final int LAYOUT_FRAGMENTBIGAD = 37;
  private static final int LAYOUT_FRAGMENTCLEANSCANNING = 38;
  private static final int LAYOUT_FRAGMENTCPUDETAIL = 39;
  private static final int LAYOUT_FRAGMENTCPUINFO = 40;
  private static final int LAYOUT_FRAGMENTCPURESULTINFO = 41;
  private static final int LAYOUT_FRAGMENTDEVICEINFO = 42;
  private static final int LAYOUT_FRAGMENTDEVICEOVERVIEW = 43;
  private static final int LAYOUT_FRAGMENTDIALOGADLOADING = 44;
  private static final int LAYOUT_FRAGMENTDIALOGBOTTOM = 45;
  private static final int LAYOUT_FRAGMENTFAVORITETOOLS = 46;
  private static final int LAYOUT_FRAGMENTGAMEBOOSTANIMATION = 47;
  private static final int LAYOUT_FRAGMENTGAMEBOX = 48;
  private static final int LAYOUT_FRAGMENTGPUINFO = 49;
  private static final int LAYOUT_FRAGMENTGRIDPHOTO = 50;
  private static final int LAYOUT_FRAGMENTHOME = 51;
  private static final int LAYOUT_FRAGMENTINSTALLAPKCLEAN = 52;
  private static final int LAYOUT_FRAGMENTINTRO = 53;
  private static final int LAYOUT_FRAGMENTINTROITEMIMG1 = 54;
  private static final int LAYOUT_FRAGMENTINTROITEMIMG2 = 55;
  private static final int LAYOUT_FRAGMENTINTROITEMIMG3 = 56;
  private static final int LAYOUT_FRAGMENTLANGUAGESETTING = 57;
  private static final int LAYOUT_FRAGMENTLARGEFILES = 58;
  private static final int LAYOUT_FRAGMENTLOTTIESCANNING = 59;
  private static final int LAYOUT_FRAGMENTNETWORKSTATUS = 60;
  private static final int LAYOUT_FRAGMENTOPTIMIZEFINISH = 61;
  private static final int LAYOUT_FRAGMENTOPTIMIZEFINISHBIGNATIVE = 62;
  private static final int LAYOUT_FRAGMENTOPTIMIZERESULT = 63;
  private static final int LAYOUT_FRAGMENTPHONEMONITOR = 64;
  private static final int LAYOUT_FRAGMENTPHOTOBROWSER = 65;
  private static final int LAYOUT_FRAGMENTSCANCLEAN = 66;
  private static final int LAYOUT_FRAGMENTSCANMEMORY = 67;
  private static final int LAYOUT_FRAGMENTSCANNING = 68;
  private static final int LAYOUT_FRAGMENTSETTING = 69;
  private static final int LAYOUT_FRAGMENTSIMILARPHOTO = 70;
  private static final int LAYOUT_FRAGMENTSPLASH = 71;
  private static final int LAYOUT_FRAGMENTUNINSTALLAPP = 72;
  private static final int LAYOUT_FRAGMENTUSAGEDETAILSSTATISTICS = 73;
  private static final int LAYOUT_FRAGMENTUSAGESTATISTICS = 74;
  private static final int LAYOUT_FRAGMENTUSAGETRENDS = 75;
  private static final int LAYOUT_FRAGMENTWIDGETPREVIEW = 76;
  /**
   * The numbers never reach any other class, so they can be renumbered freely, as long as each
   * constant keeps one table entry and one case.
   */
  private static final int LAYOUT_ITEMADCOLLAGE = 77;
  private static final int LAYOUT_ITEMAPPMEMORYINFO = 78;
  private static final int LAYOUT_ITEMBACKUPAPK = 79;
  private static final int LAYOUT_ITEMBATTERYDETAIL = 80;
  private static final int LAYOUT_ITEMBATTERYUSAGE = 81;
  private static final int LAYOUT_ITEMCPURUNNINGAPP = 82;
  private static final int LAYOUT_ITEMDEVICEINFO = 83;
  private static final int LAYOUT_ITEMGAMEAPP = 84;
  private static final int LAYOUT_ITEMGAMEEDIT = 85;
  private static final int LAYOUT_ITEMGRIDPHOTO = 86;
  private static final int LAYOUT_ITEMINFOOVERVIEW = 87;
  private static final int LAYOUT_ITEMINSTALLEDAPK = 88;
  private static final int LAYOUT_ITEMLANGUAGE = 89;
  private static final int LAYOUT_ITEMMAINFUNCTION = 90;
  private static final int LAYOUT_ITEMNETWORKAPP = 91;
  private static final int LAYOUT_ITEMPHOTOIMAGE = 92;
  private static final int LAYOUT_ITEMRUNNINGAPP = 93;
  private static final int LAYOUT_ITEMWIDGET = 94;
  private static final int LAYOUT_VIEWACCESSIBILITYTIP = 95;
  private static final int LAYOUT_VIEWCHARTCPUSPEED = 96;
  private static final int LAYOUT_VIEWINFOOVERVIEW = 97;
  private static final int LAYOUT_VIEWITEMAPPTIMELINE = 98;
  private static final int LAYOUT_VIEWITEMAPPUSAGE = 99;
  private static final int LAYOUT_VIEWITEMCPUSPEED = 100;
  /**
   * 101 is both the highest local number and the entry count that sizes the two lookup tables
   * below. When layouts are added the capacities no longer match, but lookups still work because
   * both tables grow on demand.
   */
  private static final int LAYOUT_VIEWRESULTITEM = 101;

  /**
   * Keyed by R.layout resource id, valued by local number. A capacity of 101 equals the number of
   * puts, so the static block fills it without the backing arrays having to grow. It is filled
   * once, when the class initializes, and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(101);

  static {
    // The order of the puts does not matter, because SparseIntArray keeps its keys sorted and
    // finds them by binary search. If two puts used the same resource id, the later one would
    // replace the earlier, and the first local number could no longer be reached from
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_manager, LAYOUT_ACTIVITYAPPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_timeline, LAYOUT_ACTIVITYAPPTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_usage_details, LAYOUT_ACTIVITYAPPUSAGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appwidget_classic_config, LAYOUT_ACTIVITYAPPWIDGETCLASSICCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_photo, LAYOUT_ACTIVITYCLEANPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cpu_detail, LAYOUT_ACTIVITYCPUDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cpu_tips, LAYOUT_ACTIVITYCPUTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_container, LAYOUT_ACTIVITYDATACONTAINER);
    // Worked example: the resource id of activity_main maps to 9, and 9 selects the case that
    // builds ActivityMainBindingImpl once the root tag is "layout/activity_main_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_stats, LAYOUT_ACTIVITYNETWORKSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_permission_tip, LAYOUT_ACTIVITYOPENPERMISSIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_widget_preview, LAYOUT_ACTIVITYWIDGETPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_accessibility_tip, LAYOUT_DIALOGACCESSIBILITYTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_game, LAYOUT_DIALOGADDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_info, LAYOUT_DIALOGAPPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_upgrade, LAYOUT_DIALOGAPPUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_back_up, LAYOUT_DIALOGBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_backup_apk_info, LAYOUT_DIALOGBACKUPAPKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_battery_usage, LAYOUT_DIALOGBATTERYUSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_exit, LAYOUT_DIALOGCONFIRMEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_photo, LAYOUT_DIALOGDELETEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit, LAYOUT_DIALOGEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_delete_info, LAYOUT_DIALOGFILEDELETEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gamebox_tutorial, LAYOUT_DIALOGGAMEBOXTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notice_permission, LAYOUT_DIALOGNOTICEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_require, LAYOUT_DIALOGPERMISSIONREQUIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_system_cache_help, LAYOUT_DIALOGSYSTEMCACHEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_system_cache_warn, LAYOUT_DIALOGSYSTEMCACHEWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apk_files, LAYOUT_FRAGMENTAPKFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_manager, LAYOUT_FRAGMENTAPPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_timeline, LAYOUT_FRAGMENTAPPTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_usage, LAYOUT_FRAGMENTAPPUSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_battery_analyze, LAYOUT_FRAGMENTBATTERYANALYZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_battery_info, LAYOUT_FRAGMENTBATTERYINFO);
    // fragment_battery_info2 is a separate resource from fragment_battery_info, so it gets its own
    // number, 36, its own case and its own binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_battery_info2, LAYOUT_FRAGMENTBATTERYINFO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_big_ad, LAYOUT_FRAGMENTBIGAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clean_scanning, LAYOUT_FRAGMENTCLEANSCANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cpu_detail, LAYOUT_FRAGMENTCPUDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cpu_info, LAYOUT_FRAGMENTCPUINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cpu_result_info, LAYOUT_FRAGMENTCPURESULTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_info, LAYOUT_FRAGMENTDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_overview, LAYOUT_FRAGMENTDEVICEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_ad_loading, LAYOUT_FRAGMENTDIALOGADLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_bottom, LAYOUT_FRAGMENTDIALOGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_tools, LAYOUT_FRAGMENTFAVORITETOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_boost_animation, LAYOUT_FRAGMENTGAMEBOOSTANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gamebox, LAYOUT_FRAGMENTGAMEBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gpu_info, LAYOUT_FRAGMENTGPUINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grid_photo, LAYOUT_FRAGMENTGRIDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_install_apk_clean, LAYOUT_FRAGMENTINSTALLAPKCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    // The three intro image layouts are entries 54, 55 and 56. Each resolves to a different
    // binding class, so their puts must not be collapsed into one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro_item_img1, LAYOUT_FRAGMENTINTROITEMIMG1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro_item_img2, LAYOUT_FRAGMENTINTROITEMIMG2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro_item_img3, LAYOUT_FRAGMENTINTROITEMIMG3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_setting, LAYOUT_FRAGMENTLANGUAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_large_files, LAYOUT_FRAGMENTLARGEFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lottie_scanning, LAYOUT_FRAGMENTLOTTIESCANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_status, LAYOUT_FRAGMENTNETWORKSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_optimize_finish, LAYOUT_FRAGMENTOPTIMIZEFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_optimize_finish_big_native, LAYOUT_FRAGMENTOPTIMIZEFINISHBIGNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_optimize_result, LAYOUT_FRAGMENTOPTIMIZERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_monitor, LAYOUT_FRAGMENTPHONEMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_browser, LAYOUT_FRAGMENTPHOTOBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_clean, LAYOUT_FRAGMENTSCANCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_memory, LAYOUT_FRAGMENTSCANMEMORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanning, LAYOUT_FRAGMENTSCANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_similar_photo, LAYOUT_FRAGMENTSIMILARPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_uninstall_app, LAYOUT_FRAGMENTUNINSTALLAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usage_details_statistics, LAYOUT_FRAGMENTUSAGEDETAILSSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usage_statistics, LAYOUT_FRAGMENTUSAGESTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usage_trends, LAYOUT_FRAGMENTUSAGETRENDS);
    // Fragment entries end at 76. Item layouts start at 77 and go into the same table; the prefix
    // of a layout name plays no part in the lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget_preview, LAYOUT_FRAGMENTWIDGETPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_collage, LAYOUT_ITEMADCOLLAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_memory_info, LAYOUT_ITEMAPPMEMORYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_back_up_apk, LAYOUT_ITEMBACKUPAPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_battery_detail, LAYOUT_ITEMBATTERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_battery_usage, LAYOUT_ITEMBATTERYUSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cpu_running_app, LAYOUT_ITEMCPURUNNINGAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_info, LAYOUT_ITEMDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_app, LAYOUT_ITEMGAMEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_edit, LAYOUT_ITEMGAMEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_photo, LAYOUT_ITEMGRIDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info_overview, LAYOUT_ITEMINFOOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_installed_apk, LAYOUT_ITEMINSTALLEDAPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_function, LAYOUT_ITEMMAINFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_network_app, LAYOUT_ITEMNETWORKAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo_image, LAYOUT_ITEMPHOTOIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_running_app, LAYOUT_ITEMRUNNINGAPP);
    // Each item entry still has to pass the tag check in getDataBinder: one list-row view whose
    // root lacks "layout/<name>_0" fails there, not here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_widget, LAYOUT_ITEMWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_accessibility_tip, LAYOUT_VIEWACCESSIBILITYTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chart_cpu_speed, LAYOUT_VIEWCHARTCPUSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_info_overview, LAYOUT_VIEWINFOOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_app_timeline, LAYOUT_VIEWITEMAPPTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_app_usage, LAYOUT_VIEWITEMAPPUSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_cpu_speed, LAYOUT_VIEWITEMCPUSPEED);
    // This is the 101st put, which fills the capacity given at construction.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_result_item, LAYOUT_VIEWRESULTITEM);
  }

  /**
   * Builds the binding for a layout with a single root view. The resource id is turned into a
   * local number, the root's tag is compared with that layout's expected tag string, and the
   * binding class for that case is then constructed with the given component and root view. An id
   * not in the table returns null; a root with no tag throws RuntimeException, and a root with any
   * other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id produces 0 here, not an exception, which is what lets the next test
    // ignore layouts that belong elsewhere.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values can come from the table, so this test separates this module's layouts
    // from all others. For example, a layout of another module gives 0, skips the switch, and
    // reaches the null at the end.
    if (localizedLayoutId > 0) {
      // The tag is read once, before the switch, so a missing tag is reported the same way for
      // every layout.
      final Object tag = view.getTag();
      if (tag == null) {
        // Without a tag the root cannot be checked against the layout's expected tag string, so
        // construction stops here for any of the 101 layouts.
        throw new RuntimeException("view must have a tag");
      }
      // Each local number from 1 to 101 has its own case, and each case either returns or throws,
      // so no case falls through into the next. The only route to the final return is a layout id
      // missing from the table.
      switch (localizedLayoutId) {
        // The literal is on the left of equals, so a tag of another type, such as an Integer,
        // fails the comparison and reaches the throw instead of causing a ClassCastException.
        case LAYOUT_ACTIVITYAPPMANAGER:
          if ("layout/activity_app_manager_0".equals(tag)) {
            return new MainTabsBinding(component, view);
          }
          // The message names the layout the id pointed to and echoes the tag actually found. For
          // example, a root tagged "layout/activity_main_0" bound under activity_app_manager's id
          // reports that tag here.
          throw new IllegalArgumentException("The tag for activity_app_manager is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYAPPTIMELINE:
          if ("layout/activity_app_timeline_0".equals(tag)) {
            // The returned class is fixed per case and is not derived from the layout's name.
            // Renaming either the layout or the binding class means editing this case by hand,
            // along with the matching table entry and tag-map key.
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_timeline is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYAPPUSAGEDETAILS:
          if ("layout/activity_app_usage_details_0".equals(tag)) {
            return new MainToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_usage_details is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYAPPWIDGETCLASSICCONFIG:
          if ("layout/activity_appwidget_classic_config_0".equals(tag)) {
            return new BackgroundSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appwidget_classic_config is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYCLEANPHOTO:
          if ("layout/activity_clean_photo_0".equals(tag)) {
            return new ViewPagerTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_photo is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYCPUDETAIL:
          if ("layout/activity_cpu_detail_0".equals(tag)) {
            return new InfoToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cpu_detail is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYCPUTIPS:
          if ("layout/activity_cpu_tips_0".equals(tag)) {
            return new CpuCoolerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cpu_tips is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYDATACONTAINER:
          if ("layout/activity_data_container_0".equals(tag)) {
            // activity_data_container and activity_main, the next case, are the first two cases
            // that return classes ending in Impl. The suffix only names the class; the tag check
            // before it works the same way in every case.
            return new ActivityDataContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_container is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYMAIN:
          if ("layout/activity_main_0".equals(tag)) {
            // Trace: the resource id of activity_main maps to local number 9, the root tag equals
            // "layout/activity_main_0", and this line returns the binding for that root.
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYNETWORKSTATS:
          if ("layout/activity_network_stats_0".equals(tag)) {
            return new ToolbarTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_network_stats is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYOPENPERMISSIONTIP:
          if ("layout/activity_open_permission_tip_0".equals(tag)) {
            // The tag string must include the full layout name; a root tagged
            // "layout/activity_open_permission_tip" without the "_0" suffix fails the equals and
            // throws.
            return new FingerprintSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_permission_tip is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYSPLASH:
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYWIDGETPREVIEW:
          if ("layout/activity_widget_preview_0".equals(tag)) {
            // activity_widget_preview returns ToolbarTitleBindingImpl, while
            // activity_network_stats above returns ToolbarTitleBinding. These are two classes for
            // two layouts, and swapping them while editing would bind each root to the other
            // layout's class.
            return new ToolbarTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_widget_preview is invalid. Received: " + tag);
        case LAYOUT_DIALOGACCESSIBILITYTIP:
          if ("layout/dialog_accessibility_tip_0".equals(tag)) {
            // dialog_accessibility_tip returns CardCallbackBinding, while view_accessibility_tip
            // further down returns DialogFingerprintBinding. The two layouts have similar names,
            // but each is bound only by its own case.
            return new CardCallbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_accessibility_tip is invalid. Received: " + tag);
        case LAYOUT_DIALOGADDGAME:
          if ("layout/dialog_add_game_0".equals(tag)) {
            return new ListDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_game is invalid. Received: " + tag);
        case LAYOUT_DIALOGAPPINFO:
          if ("layout/dialog_app_info_0".equals(tag)) {
            return new AppDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_info is invalid. Received: " + tag);
        case LAYOUT_DIALOGAPPUPGRADE:
          if ("layout/dialog_app_upgrade_0".equals(tag)) {
            return new UpgradeDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_upgrade is invalid. Received: " + tag);
        case LAYOUT_DIALOGBACKUP:
          if ("layout/dialog_back_up_0".equals(tag)) {
            return new BackUpProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_back_up is invalid. Received: " + tag);
        case LAYOUT_DIALOGBACKUPAPKINFO:
          if ("layout/dialog_backup_apk_info_0".equals(tag)) {
            // The class chosen here is whatever this case names; nothing checks that the class
            // matches the inflated view tree apart from the tag comparison just above.
            return new ItemAppInstallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_backup_apk_info is invalid. Received: " + tag);
        case LAYOUT_DIALOGBATTERYUSAGE:
          if ("layout/dialog_battery_usage_0".equals(tag)) {
            return new RecyclerHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_battery_usage is invalid. Received: " + tag);
        case LAYOUT_DIALOGCONFIRMEXIT:
          if ("layout/dialog_confirm_exit_0".equals(tag)) {
            return new ExitTipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_exit is invalid. Received: " + tag);
        case LAYOUT_DIALOGDELETEPHOTO:
          if ("layout/dialog_delete_photo_0".equals(tag)) {
            return new CleanPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_photo is invalid. Received: " + tag);
        case LAYOUT_DIALOGEXIT:
          if ("layout/dialog_exit_0".equals(tag)) {
            // dialog_exit and dialog_confirm_exit are separate layouts with separate classes,
            // FooterButtonBindingImpl here and ExitTipsBinding above. A root carrying one dialog's
            // tag under the other dialog's id throws.
            return new FooterButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
        case LAYOUT_DIALOGFILEDELETEINFO:
          if ("layout/dialog_file_delete_info_0".equals(tag)) {
            return new PhotoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_file_delete_info is invalid. Received: " + tag);
        case LAYOUT_DIALOGGAMEBOXTUTORIAL:
          if ("layout/dialog_gamebox_tutorial_0".equals(tag)) {
            return new GuideStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gamebox_tutorial is invalid. Received: " + tag);
        case LAYOUT_DIALOGNOTICEPERMISSION:
          if ("layout/dialog_notice_permission_0".equals(tag)) {
            return new GrantNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notice_permission is invalid. Received: " + tag);
        case LAYOUT_DIALOGPERMISSIONREQUIRE:
          if ("layout/dialog_permission_require_0".equals(tag)) {
            // Each dialog case repeats the same pattern: the tag is compared against one literal,
            // and anything else reaches the IllegalArgumentException directly below.
            return new PermissionStepsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_require is invalid. Received: " + tag);
        case LAYOUT_DIALOGSYSTEMCACHEHELP:
          if ("layout/dialog_system_cache_help_0".equals(tag)) {
            return new CleanAppItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_system_cache_help is invalid. Received: " + tag);
        case LAYOUT_DIALOGSYSTEMCACHEWARN:
          if ("layout/dialog_system_cache_warn_0".equals(tag)) {
            return new MessageDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_system_cache_warn is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTAPKFILES:
          if ("layout/fragment_apk_files_0".equals(tag)) {
            return new AppManagerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apk_files is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTAPPMANAGER:
          if ("layout/fragment_app_manager_0".equals(tag)) {
            return new AppManagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_manager is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTAPPTIMELINE:
          if ("layout/fragment_app_timeline_0".equals(tag)) {
            // fragment_app_timeline, a fragment layout, returns ActivityRecyclerAdBinding. The
            // class name does not have to follow the layout's prefix, because only this case links
            // the two.
            return new ActivityRecyclerAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_timeline is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTAPPUSAGE:
          if ("layout/fragment_app_usage_0".equals(tag)) {
            return new TrendsTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_usage is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTBATTERYANALYZE:
          if ("layout/fragment_battery_analyze_0".equals(tag)) {
            return new FragmentBatteryAnalyzeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_battery_analyze is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTBATTERYINFO:
          if ("layout/fragment_battery_info_0".equals(tag)) {
            // fragment_battery_info returns ItemRecyclerBindingImpl and fragment_battery_info2
            // returns BatteryDetailBinding. The digit in the layout name selects a different
            // class, not a variant of the same one.
            return new ItemRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_battery_info is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTBATTERYINFO2:
          if ("layout/fragment_battery_info2_0".equals(tag)) {
            return new BatteryDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_battery_info2 is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTBIGAD:
          if ("layout/fragment_big_ad_0".equals(tag)) {
            return new AdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_big_ad is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTCLEANSCANNING:
          if ("layout/fragment_clean_scanning_0".equals(tag)) {
            return new CacheCleanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clean_scanning is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTCPUDETAIL:
          if ("layout/fragment_cpu_detail_0".equals(tag)) {
            // Three layouts use similarly named classes: fragment_cpu_detail returns
            // CpuInfoBindingImpl2 here, fragment_home returns CpuInfoBindingImpl and
            // fragment_cpu_result_info returns CpuInfoBinding. The suffix decides which layout a
            // class belongs to.
            return new CpuInfoBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cpu_detail is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTCPUINFO:
          if ("layout/fragment_cpu_info_0".equals(tag)) {
            // fragment_cpu_info returns CpuUsageBinding, and view_chart_cpu_speed returns
            // CpuUsageBinding2 near the end of the switch; keep this pairing when moving cases.
            return new CpuUsageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cpu_info is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTCPURESULTINFO:
          if ("layout/fragment_cpu_result_info_0".equals(tag)) {
            return new CpuInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cpu_result_info is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTDEVICEINFO:
          if ("layout/fragment_device_info_0".equals(tag)) {
            return new DeviceListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_info is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTDEVICEOVERVIEW:
          if ("layout/fragment_device_overview_0".equals(tag)) {
            return new DeviceInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_overview is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTDIALOGADLOADING:
          if ("layout/fragment_dialog_ad_loading_0".equals(tag)) {
            return new TitleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_ad_loading is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTDIALOGBOTTOM:
          if ("layout/fragment_dialog_bottom_0".equals(tag)) {
            return new ViewFilterTagsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_bottom is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTFAVORITETOOLS:
          if ("layout/fragment_favorite_tools_0".equals(tag)) {
            return new DeviceStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_tools is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTGAMEBOOSTANIMATION:
          if ("layout/fragment_game_boost_animation_0".equals(tag)) {
            return new FragmentGameBoostAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_boost_animation is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTGAMEBOX:
          if ("layout/fragment_gamebox_0".equals(tag)) {
            return new GamePlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gamebox is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTGPUINFO:
          if ("layout/fragment_gpu_info_0".equals(tag)) {
            return new AppDetailInfoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gpu_info is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTGRIDPHOTO:
          if ("layout/fragment_grid_photo_0".equals(tag)) {
            return new GridPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grid_photo is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTHOME:
          if ("layout/fragment_home_0".equals(tag)) {
            // fragment_home is the layout that returns CpuInfoBindingImpl; fragment_cpu_detail
            // returns CpuInfoBindingImpl2.
            return new CpuInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTINSTALLAPKCLEAN:
          if ("layout/fragment_install_apk_clean_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_install_apk_clean is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTINTRO:
          if ("layout/fragment_intro_0".equals(tag)) {
            return new OnboardingPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTINTROITEMIMG1:
          if ("layout/fragment_intro_item_img1_0".equals(tag)) {
            // The three intro image layouts return SplashAdBinding, SplashAdBinding2 and
            // SplashAdBinding3 in order: img1 takes the unsuffixed class, and img2 and img3 take
            // the classes with the matching digit.
            return new SplashAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro_item_img1 is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTINTROITEMIMG2:
          if ("layout/fragment_intro_item_img2_0".equals(tag)) {
            return new SplashAdBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro_item_img2 is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTINTROITEMIMG3:
          if ("layout/fragment_intro_item_img3_0".equals(tag)) {
            return new SplashAdBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro_item_img3 is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTLANGUAGESETTING:
          if ("layout/fragment_language_setting_0".equals(tag)) {
            return new NativeAdActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_setting is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTLARGEFILES:
          if ("layout/fragment_large_files_0".equals(tag)) {
            return new CleanListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_large_files is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTLOTTIESCANNING:
          if ("layout/fragment_lottie_scanning_0".equals(tag)) {
            return new CpuScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lottie_scanning is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTNETWORKSTATUS:
          if ("layout/fragment_network_status_0".equals(tag)) {
            return new NetworkStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_network_status is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTOPTIMIZEFINISH:
          if ("layout/fragment_optimize_finish_0".equals(tag)) {
            // fragment_optimize_finish returns FinishPageBinding2, and
            // fragment_optimize_finish_big_native returns
            // FragmentOptimizeFinishBigNativeBindingImpl. Both tag literals start with
            // "layout/fragment_optimize_finish", but equals compares whole strings, so neither tag
            // matches the other case.
            return new FinishPageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_optimize_finish is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTOPTIMIZEFINISHBIGNATIVE:
          if ("layout/fragment_optimize_finish_big_native_0".equals(tag)) {
            return new FragmentOptimizeFinishBigNativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_optimize_finish_big_native is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTOPTIMIZERESULT:
          if ("layout/fragment_optimize_result_0".equals(tag)) {
            return new CpuCoolerResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_optimize_result is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTPHONEMONITOR:
          if ("layout/fragment_phone_monitor_0".equals(tag)) {
            return new DashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_monitor is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTPHOTOBROWSER:
          if ("layout/fragment_photo_browser_0".equals(tag)) {
            return new PhotoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_browser is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTSCANCLEAN:
          if ("layout/fragment_scan_clean_0".equals(tag)) {
            return new CleanHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_clean is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTSCANMEMORY:
          if ("layout/fragment_scan_memory_0".equals(tag)) {
            return new RamUsageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_memory is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTSCANNING:
          if ("layout/fragment_scanning_0".equals(tag)) {
            // fragment_scanning, fragment_scan_clean and fragment_lottie_scanning each have their
            // own case and class. A scanning root bound under another scanning layout's id throws
            // instead of binding.
            return new ScanningBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scanning is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTSETTING:
          if ("layout/fragment_setting_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTSIMILARPHOTO:
          if ("layout/fragment_similar_photo_0".equals(tag)) {
            return new CleanPhotoFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_similar_photo is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTSPLASH:
          if ("layout/fragment_splash_0".equals(tag)) {
            return new IntroPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTUNINSTALLAPP:
          if ("layout/fragment_uninstall_app_0".equals(tag)) {
            return new DialogButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_uninstall_app is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTUSAGEDETAILSSTATISTICS:
          if ("layout/fragment_usage_details_statistics_0".equals(tag)) {
            return new UsageDetailsStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_usage_details_statistics is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTUSAGESTATISTICS:
          if ("layout/fragment_usage_statistics_0".equals(tag)) {
            return new FragmentUsageStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_usage_statistics is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTUSAGETRENDS:
          if ("layout/fragment_usage_trends_0".equals(tag)) {
            return new ScreenTimeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_usage_trends is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTWIDGETPREVIEW:
          if ("layout/fragment_widget_preview_0".equals(tag)) {
            // The last fragment case. After it, the item and view layouts follow the same
            // check-then-construct pattern.
            return new RecyclerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_preview is invalid. Received: " + tag);
        case LAYOUT_ITEMADCOLLAGE:
          if ("layout/item_ad_collage_0".equals(tag)) {
            return new AdCollageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_collage is invalid. Received: " + tag);
        case LAYOUT_ITEMAPPMEMORYINFO:
          if ("layout/item_app_memory_info_0".equals(tag)) {
            // item_app_memory_info returns RunningAppItemBindingImpl, item_running_app returns
            // RunningAppItemBinding2 and item_cpu_running_app returns ItemRunningAppBinding. These
            // are three list-row layouts with three distinct classes.
            return new RunningAppItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_memory_info is invalid. Received: " + tag);
        case LAYOUT_ITEMBACKUPAPK:
          if ("layout/item_back_up_apk_0".equals(tag)) {
            return new BackupItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_back_up_apk is invalid. Received: " + tag);
        case LAYOUT_ITEMBATTERYDETAIL:
          if ("layout/item_battery_detail_0".equals(tag)) {
            return new ListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_battery_detail is invalid. Received: " + tag);
        case LAYOUT_ITEMBATTERYUSAGE:
          if ("layout/item_battery_usage_0".equals(tag)) {
            return new ProgressItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_battery_usage is invalid. Received: " + tag);
        case LAYOUT_ITEMCPURUNNINGAPP:
          if ("layout/item_cpu_running_app_0".equals(tag)) {
            return new ItemRunningAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cpu_running_app is invalid. Received: " + tag);
        case LAYOUT_ITEMDEVICEINFO:
          if ("layout/item_device_info_0".equals(tag)) {
            return new TitleDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_info is invalid. Received: " + tag);
        case LAYOUT_ITEMGAMEAPP:
          if ("layout/item_game_app_0".equals(tag)) {
            return new NameIconItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_app is invalid. Received: " + tag);
        case LAYOUT_ITEMGAMEEDIT:
          if ("layout/item_game_edit_0".equals(tag)) {
            return new AppItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_edit is invalid. Received: " + tag);
        case LAYOUT_ITEMGRIDPHOTO:
          if ("layout/item_grid_photo_0".equals(tag)) {
            return new ItemGridPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_photo is invalid. Received: " + tag);
        case LAYOUT_ITEMINFOOVERVIEW:
          if ("layout/item_info_overview_0".equals(tag)) {
            // item_info_overview returns ItemInfoOverviewBindingImpl here, while
            // view_info_overview returns InfoOverviewBinding.
            return new ItemInfoOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_info_overview is invalid. Received: " + tag);
        case LAYOUT_ITEMINSTALLEDAPK:
          if ("layout/item_installed_apk_0".equals(tag)) {
            return new InstalledAppItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_installed_apk is invalid. Received: " + tag);
        case LAYOUT_ITEMLANGUAGE:
          if ("layout/item_language_0".equals(tag)) {
            return new CountryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        case LAYOUT_ITEMMAINFUNCTION:
          if ("layout/item_main_function_0".equals(tag)) {
            // item_main_function's root must carry exactly "layout/item_main_function_0" for this
            // binding to be built.
            return new FuncModelItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_function is invalid. Received: " + tag);
        case LAYOUT_ITEMNETWORKAPP:
          if ("layout/item_network_app_0".equals(tag)) {
            return new NetworkStatsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_network_app is invalid. Received: " + tag);
        case LAYOUT_ITEMPHOTOIMAGE:
          if ("layout/item_photo_image_0".equals(tag)) {
            return new IconOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo_image is invalid. Received: " + tag);
        case LAYOUT_ITEMRUNNINGAPP:
          if ("layout/item_running_app_0".equals(tag)) {
            return new RunningAppItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_running_app is invalid. Received: " + tag);
        case LAYOUT_ITEMWIDGET:
          if ("layout/item_widget_0".equals(tag)) {
            return new PreviewItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_widget is invalid. Received: " + tag);
        case LAYOUT_VIEWACCESSIBILITYTIP:
          if ("layout/view_accessibility_tip_0".equals(tag)) {
            // view_accessibility_tip returns DialogFingerprintBinding, a different class from the
            // CardCallbackBinding returned for dialog_accessibility_tip.
            return new DialogFingerprintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_accessibility_tip is invalid. Received: " + tag);
        case LAYOUT_VIEWCHARTCPUSPEED:
          if ("layout/view_chart_cpu_speed_0".equals(tag)) {
            // CpuUsageBinding2 belongs to view_chart_cpu_speed only; fragment_cpu_info uses
            // CpuUsageBinding.
            return new CpuUsageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chart_cpu_speed is invalid. Received: " + tag);
        case LAYOUT_VIEWINFOOVERVIEW:
          if ("layout/view_info_overview_0".equals(tag)) {
            return new InfoOverviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_info_overview is invalid. Received: " + tag);
        case LAYOUT_VIEWITEMAPPTIMELINE:
          if ("layout/view_item_app_timeline_0".equals(tag)) {
            return new UsageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_app_timeline is invalid. Received: " + tag);
        case LAYOUT_VIEWITEMAPPUSAGE:
          if ("layout/view_item_app_usage_0".equals(tag)) {
            return new ViewItemAppUsageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_app_usage is invalid. Received: " + tag);
        case LAYOUT_VIEWITEMCPUSPEED:
          if ("layout/view_item_cpu_speed_0".equals(tag)) {
            return new ViewItemCpuSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_cpu_speed is invalid. Received: " + tag);
        case LAYOUT_VIEWRESULTITEM:
          if ("layout/view_result_item_0".equals(tag)) {
            // Local number 101, the last case, so the switch covers every value the table can
            // return.
            return new ListActionItemBinding(component, view);
          }
          // Like every other case, a wrong tag ends here with the layout name and the received tag
          // in the message; no case hands the view to another case.
          throw new IllegalArgumentException("The tag for view_result_item is invalid. Received: " + tag);
      }
    }
    // Reached only when the layout id gave 0, that is, when the layout is not in the table. Every
    // id in the table returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Binds layouts inflated with several root views. A null or empty array returns null at the
   * guard, and any other array also returns null, so this mapper gives null for every layout id
   * through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The guard handles a null array before anything else, so a null argument returns null and
    // does not throw.
    if (views == null || views.length == 0) {
      return null;
    }
    // No data-bound layout of this app has a <merge> root.
    return null;
  }

  /**
   * Reverse lookup from a root tag to a layout resource id. For example, "layout/item_language_0"
   * gives R.layout.item_language. 0 means "no such layout", the same value used to mark unknown
   * ids in getDataBinder's table.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered before the map is touched, so a call with no tag does not trigger
    // building InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys builds the whole map. Keys must match exactly:
    // "layout/item_language_1", or a tag without the "layout/" prefix, gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test has to come before unboxing, because returning tmpVal directly as an int would
    // throw NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id into its name: for example, 2 gives "funcModel" and 0 gives "_all". Any id
   * other than 0 to 3 gives null, because SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns the base adapters mapper as this module's only dependency; the merged mapper that adds
   * this mapper also registers the mappers listed here. A new list and a new mapper instance are
   * created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested class delays building it until convertBrIdToString first reads
   * sKeys, because Java runs a class's static initializer on first use.
   */
  private static class InnerBrLookup {
    /**
     * Four slots, one per BR constant. The keys are the BR values, so renumbering a BR field
     * changes which name an id converts to.
     */
    static final SparseArray<String> sKeys = new SparseArray<>(4);

    static {
      // Listing id 0 as "_all" means 0 converts to a name like the other three ids.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.funcModel, "funcModel");
      sKeys.put(BR.item, "item");
    }
  }

  /**
   * Built lazily in the same way, the first time getLayoutId is called with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap given capacity 101 starts with 128 buckets and a resize threshold of 96, so its
     * 97th put doubles the table to 256 while the static block is still running.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>(101);

    static {
      // Each key is "layout/", then the layout name, then "_0", the same strings the cases in
      // getDataBinder compare. If a key differs from its case, that view binds by id but
      // getLayoutId returns 0 for its tag.
      sKeys.put("layout/activity_app_manager_0", R.layout.activity_app_manager);
      sKeys.put("layout/activity_app_timeline_0", R.layout.activity_app_timeline);
      sKeys.put("layout/activity_app_usage_details_0", R.layout.activity_app_usage_details);
      sKeys.put("layout/activity_appwidget_classic_config_0", R.layout.activity_appwidget_classic_config);
      sKeys.put("layout/activity_clean_photo_0", R.layout.activity_clean_photo);
      sKeys.put("layout/activity_cpu_detail_0", R.layout.activity_cpu_detail);
      sKeys.put("layout/activity_cpu_tips_0", R.layout.activity_cpu_tips);
      sKeys.put("layout/activity_data_container_0", R.layout.activity_data_container);
      // Worked example: "layout/activity_main_0" maps back to R.layout.activity_main, and that id
      // leads getDataBinder to local number 9.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_network_stats_0", R.layout.activity_network_stats);
      sKeys.put("layout/activity_open_permission_tip_0", R.layout.activity_open_permission_tip);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_widget_preview_0", R.layout.activity_widget_preview);
      sKeys.put("layout/dialog_accessibility_tip_0", R.layout.dialog_accessibility_tip);
      sKeys.put("layout/dialog_add_game_0", R.layout.dialog_add_game);
      sKeys.put("layout/dialog_app_info_0", R.layout.dialog_app_info);
      sKeys.put("layout/dialog_app_upgrade_0", R.layout.dialog_app_upgrade);
      sKeys.put("layout/dialog_back_up_0", R.layout.dialog_back_up);
      sKeys.put("layout/dialog_backup_apk_info_0", R.layout.dialog_backup_apk_info);
      sKeys.put("layout/dialog_battery_usage_0", R.layout.dialog_battery_usage);
      sKeys.put("layout/dialog_confirm_exit_0", R.layout.dialog_confirm_exit);
      sKeys.put("layout/dialog_delete_photo_0", R.layout.dialog_delete_photo);
      sKeys.put("layout/dialog_exit_0", R.layout.dialog_exit);
      sKeys.put("layout/dialog_file_delete_info_0", R.layout.dialog_file_delete_info);
      sKeys.put("layout/dialog_gamebox_tutorial_0", R.layout.dialog_gamebox_tutorial);
      sKeys.put("layout/dialog_notice_permission_0", R.layout.dialog_notice_permission);
      sKeys.put("layout/dialog_permission_require_0", R.layout.dialog_permission_require);
      sKeys.put("layout/dialog_system_cache_help_0", R.layout.dialog_system_cache_help);
      sKeys.put("layout/dialog_system_cache_warn_0", R.layout.dialog_system_cache_warn);
      sKeys.put("layout/fragment_apk_files_0", R.layout.fragment_apk_files);
      sKeys.put("layout/fragment_app_manager_0", R.layout.fragment_app_manager);
      sKeys.put("layout/fragment_app_timeline_0", R.layout.fragment_app_timeline);
      sKeys.put("layout/fragment_app_usage_0", R.layout.fragment_app_usage);
      sKeys.put("layout/fragment_battery_analyze_0", R.layout.fragment_battery_analyze);
      sKeys.put("layout/fragment_battery_info_0", R.layout.fragment_battery_info);
      // "layout/fragment_battery_info2_0" and "layout/fragment_battery_info_0" are distinct keys,
      // so each tag resolves to its own resource id.
      sKeys.put("layout/fragment_battery_info2_0", R.layout.fragment_battery_info2);
      sKeys.put("layout/fragment_big_ad_0", R.layout.fragment_big_ad);
      sKeys.put("layout/fragment_clean_scanning_0", R.layout.fragment_clean_scanning);
      sKeys.put("layout/fragment_cpu_detail_0", R.layout.fragment_cpu_detail);
      sKeys.put("layout/fragment_cpu_info_0", R.layout.fragment_cpu_info);
      sKeys.put("layout/fragment_cpu_result_info_0", R.layout.fragment_cpu_result_info);
      sKeys.put("layout/fragment_device_info_0", R.layout.fragment_device_info);
      sKeys.put("layout/fragment_device_overview_0", R.layout.fragment_device_overview);
      sKeys.put("layout/fragment_dialog_ad_loading_0", R.layout.fragment_dialog_ad_loading);
      sKeys.put("layout/fragment_dialog_bottom_0", R.layout.fragment_dialog_bottom);
      sKeys.put("layout/fragment_favorite_tools_0", R.layout.fragment_favorite_tools);
      sKeys.put("layout/fragment_game_boost_animation_0", R.layout.fragment_game_boost_animation);
      sKeys.put("layout/fragment_gamebox_0", R.layout.fragment_gamebox);
      sKeys.put("layout/fragment_gpu_info_0", R.layout.fragment_gpu_info);
      sKeys.put("layout/fragment_grid_photo_0", R.layout.fragment_grid_photo);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_install_apk_clean_0", R.layout.fragment_install_apk_clean);
      sKeys.put("layout/fragment_intro_0", R.layout.fragment_intro);
      // Each intro image tag maps to its own resource id; a duplicated key would let a later put
      // replace an earlier one, and one layout would become unreachable by tag.
      sKeys.put("layout/fragment_intro_item_img1_0", R.layout.fragment_intro_item_img1);
      sKeys.put("layout/fragment_intro_item_img2_0", R.layout.fragment_intro_item_img2);
      sKeys.put("layout/fragment_intro_item_img3_0", R.layout.fragment_intro_item_img3);
      sKeys.put("layout/fragment_language_setting_0", R.layout.fragment_language_setting);
      sKeys.put("layout/fragment_large_files_0", R.layout.fragment_large_files);
      sKeys.put("layout/fragment_lottie_scanning_0", R.layout.fragment_lottie_scanning);
      sKeys.put("layout/fragment_network_status_0", R.layout.fragment_network_status);
      sKeys.put("layout/fragment_optimize_finish_0", R.layout.fragment_optimize_finish);
      sKeys.put("layout/fragment_optimize_finish_big_native_0", R.layout.fragment_optimize_finish_big_native);
      sKeys.put("layout/fragment_optimize_result_0", R.layout.fragment_optimize_result);
      sKeys.put("layout/fragment_phone_monitor_0", R.layout.fragment_phone_monitor);
      sKeys.put("layout/fragment_photo_browser_0", R.layout.fragment_photo_browser);
      sKeys.put("layout/fragment_scan_clean_0", R.layout.fragment_scan_clean);
      sKeys.put("layout/fragment_scan_memory_0", R.layout.fragment_scan_memory);
      sKeys.put("layout/fragment_scanning_0", R.layout.fragment_scanning);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_similar_photo_0", R.layout.fragment_similar_photo);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_uninstall_app_0", R.layout.fragment_uninstall_app);
      sKeys.put("layout/fragment_usage_details_statistics_0", R.layout.fragment_usage_details_statistics);
      sKeys.put("layout/fragment_usage_statistics_0", R.layout.fragment_usage_statistics);
      sKeys.put("layout/fragment_usage_trends_0", R.layout.fragment_usage_trends);
      sKeys.put("layout/fragment_widget_preview_0", R.layout.fragment_widget_preview);
      // Item keys start here; apart from the layout name, they follow the same "layout/…_0" format
      // as the fragment keys.
      sKeys.put("layout/item_ad_collage_0", R.layout.item_ad_collage);
      sKeys.put("layout/item_app_memory_info_0", R.layout.item_app_memory_info);
      sKeys.put("layout/item_back_up_apk_0", R.layout.item_back_up_apk);
      sKeys.put("layout/item_battery_detail_0", R.layout.item_battery_detail);
      sKeys.put("layout/item_battery_usage_0", R.layout.item_battery_usage);
      sKeys.put("layout/item_cpu_running_app_0", R.layout.item_cpu_running_app);
      sKeys.put("layout/item_device_info_0", R.layout.item_device_info);
      sKeys.put("layout/item_game_app_0", R.layout.item_game_app);
      sKeys.put("layout/item_game_edit_0", R.layout.item_game_edit);
      sKeys.put("layout/item_grid_photo_0", R.layout.item_grid_photo);
      sKeys.put("layout/item_info_overview_0", R.layout.item_info_overview);
      sKeys.put("layout/item_installed_apk_0", R.layout.item_installed_apk);
      sKeys.put("layout/item_language_0", R.layout.item_language);
      sKeys.put("layout/item_main_function_0", R.layout.item_main_function);
      sKeys.put("layout/item_network_app_0", R.layout.item_network_app);
      sKeys.put("layout/item_photo_image_0", R.layout.item_photo_image);
      sKeys.put("layout/item_running_app_0", R.layout.item_running_app);
      sKeys.put("layout/item_widget_0", R.layout.item_widget);
      sKeys.put("layout/view_accessibility_tip_0", R.layout.view_accessibility_tip);
      sKeys.put("layout/view_chart_cpu_speed_0", R.layout.view_chart_cpu_speed);
      sKeys.put("layout/view_info_overview_0", R.layout.view_info_overview);
      sKeys.put("layout/view_item_app_timeline_0", R.layout.view_item_app_timeline);
      sKeys.put("layout/view_item_app_usage_0", R.layout.view_item_app_usage);
      sKeys.put("layout/view_item_cpu_speed_0", R.layout.view_item_cpu_speed);
      // The 101st key, which makes this map list the same layouts as INTERNAL_LAYOUT_ID_LOOKUP and
      // the switch in getDataBinder.
      sKeys.put("layout/view_result_item_0", R.layout.view_result_item);
    }
  }
}
