/*
 * Holds the string names that the analytics helpers send as event names and parameter keys,
 * grouped into nested interfaces for purchase, click and entrance events.
 * Analytics.logInstallReferrer uses INSTALL_REFERRER_EVENT, and Analytics.logAppOpen builds its
 * bundle from the EntranceValues keys under the APP_OPEN event name. Every field is implicitly
 * public static final because it is declared in an interface, so each reference reads a
 * compile-time constant.
 */
package com.vellaria.speed.booster.util;

public interface AnalyticsConstants {

    /**
     * Used as the event name in both branches of Analytics.logInstallReferrer, whose parameter
     * keys are Source, Source1, Source2 and so on rather than SOURCE_PARAM.
     */
    String INSTALL_REFERRER_EVENT = "InstallReferrer";

    String SHOW_REWARD_AD_EVENT = "Show_Reward_Ad";
    String REQUEST_REWARD_AD_EVENT = "Request_Reward_Ad";

    String DEEP_LINK_EVENT = "DeepLink";

    String BUSINESS_TYPE_PARAM = "business_type";
    String STYLE_ID_PARAM = "style_id";
    String SOURCE_PARAM = "source";
    String ERROR_TYPE_PARAM = "error_type";
    String GENDER_PARAM = "gender";
    String SKIN_TONE_PARAM = "skin_tone";
    String STYLE_TYPE_PARAM = "style_type";
    String ACTION_TYPE_PARAM = "action_type";
    String ACTION_URI_PARAM = "action_uri";
    String LOCAL_TIME_PARAM = "local_time";
    String ACTION_RESULT_PARAM = "action_result";
    String MESSAGE_PARAM = "message";
    String WHERE_PARAM = "where";
    String CLASS_PARAM = "class";
    String VALUE_PARAM = "value";
    String TYPE_PARAM = "type";
    String LOCAL_USER_ID_PARAM = "LocalUserId";

    /**
     * Unlike the other groups, these event names are written in non-ASCII text mixed with plan
     * names such as weekly, monthly, yearly and lifetime.
     */
    interface PurchaseEventNames {
        String IN_APP_PURCHASE = "内购";
        String SHOW_PURCHASE_PAGE = "展示内购页";
        String CLICK_WEEKLY = "点击weekly";
        String CLICK_MONTHLY = "点击monthly";
        String CLICK_YEARLY = "点击yearly";
        String CLICK_LIFETIME = "点击lifetime";
        String BUY_WEEK = "购买week";
        String BUY_MONTHLY = "购买monthly";
        String BUY_YEARLY = "购买yearly";
        String BUY_LIFETIME = "购买lifetime";
    }

    interface ClickEventNames {

        String CHAT_FROM = "Chat_From";

        String CLICK_CHARACTER = "Click_Character";
        String CLICK_PROMPT = "Click_Prompt";
        String CLICK_NEW_CHAT = "Click_New_Chat";
        String CLICK_HISTORY = "Click_History";
        String CLICK_HISTORY_DETAIL = "Click_History_Detail";
        String CLICK_CREDIT = "Click_Credit";
        String CLICK_GET_UNLIMITED_CHAT = "Click_Get_Unlimited_Chat";
        String CLICK_GET_FREE_CREDIT = "Click_Get_Free_Credit";

        String CLICK_SEND = "Click_Send";

        String CLICK_EXPORT_CHAT = "Click_Export_Chat";
        String CLICK_DELETE_CHAT = "Click_Delete_Chat";
        String CLICK_REGENERATE_RESPONSE = "Click_Regenerate_Response";

        String DURATION_MESSAGE_RESPONSE = "Duration_Message_Response";

    }

    /**
     * APP_OPEN is the event name and ENTRANCE, TIMES and LOCAL_TIME_VALUE are its bundle keys in
     * Analytics.logAppOpen; the members after them are not referenced by Analytics itself.
     */
    interface EntranceValues {
        String APP_OPEN = "AppOpen";
        String ENTRANCE = "Entrance";
        String TIMES = "Times";
        String LOCAL_TIME_VALUE = "LocalTime";
        String REMOVE_ADS = "RemoveAds";
        String ROOT = "ROOT";
        String DESK = "Desk";
        String NOTICE = "Notice";
        String WIDGET = "Widget";
        String TASKBAR = "Taskbar";
    }
}
