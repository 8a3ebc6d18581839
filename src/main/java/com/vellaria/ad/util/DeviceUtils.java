/*
 * Collects device details: a persisted device id, the advertising id, country code, public IP,
 * language, build fields and a root check. getDeviceId tries a stored id, then the advertising id,
 * then ANDROID_ID on API 29 and later, then a SHA-1 based fallback id. It stores a non-empty
 * result through RecordId, and the fallback-id, advertising-id and IP lookups also store their
 * results, so later calls return cached values. The advertising-id and IP lookups run on RxJava
 * scheduler threads and signal completion through an optional Runnable. The country lookup tries
 * the SIM, then the CDMA property or the network, then the system locale.
 */
package com.vellaria.ad.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtils {

    private DeviceUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Masking with 0xFF stops negative bytes from sign-extending, and single digits get a leading
     * zero: -1 becomes FF and 10 becomes 0A, so each byte always gives two characters.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex);
        }
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    private static String getAndroidId(Context context) {
        try {
            String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            return androidId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("PrivateApi")
    private static String getCDMACountryIso() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getMethod("get", String.class);
            Object invoke = getMethod.invoke(systemProperties, "ro.cdma.home.operator.numeric");
            String numeric = (String) invoke;
            String mcc = numeric.substring(0, 3);
            int mccInt = Integer.parseInt(mcc);
            switch (mccInt) {
                case 310: // United States
                case 311:
                case 312:
                case 316:
                    return "US";
                case 283: // Armenia
                    return "AM";
                case 232: // Austria
                    return "AT";
                case 434: // Uzbekistan
                    return "UZ";
                case 204: // Netherlands
                    return "NL";
                case 414: // Burma (Myanmar)
                    return "MM";
                case 262: // Germany
                    return "DE";
                case 619: // Sierra Leone
                    return "SL";
                case 460: // China
                    return "CN";
                case 450: // Korea
                    return "KR";
                case 247: // Latvia
                    return "LV";
                case 455: // Macau
                    return "MO";
                case 255: // Ukraine
                    return "UA";
                case 634: // Sudan
                    return "SD";
                case 330: // Puerto Rico
                    return "PR";
                default:
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Falls back to AT when no country could be found; getCountryCodeDefaultUS does the same with
     * US.
     */
    public static String getCountryCodeDefaultEEA(Context context) {
        String countryCode = getDeviceCountryCode(context);
        if (TextUtils.isEmpty(countryCode)) {
            return "AT";
        }
        return countryCode;
    }

    public static String getCountryCodeDefaultUS(Context context) {
        String countryCode = getDeviceCountryCode(context);
        if (TextUtils.isEmpty(countryCode)) {
            return "US";
        }
        return countryCode;
    }

    /**
     * Each source is accepted only if it yields exactly two characters, otherwise the next is
     * tried. No case conversion is applied. An empty string, not null, means every source failed.
     */
    public static String getDeviceCountryCode(Context context) {
        String countryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // SIM卡中获取
                countryCode = tm.getSimCountryIso();
                if (countryCode != null && countryCode.length() == 2) {
                    return countryCode;
                }
                // 判断是不是CDMA
                if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                    countryCode = getCDMACountryIso();
                } else {
                    countryCode = tm.getNetworkCountryIso();
                }
                if (countryCode != null && countryCode.length() == 2) {
                    return countryCode;
                }
            }
            // 从手机系统设置中获取
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                countryCode = context.getResources().getConfiguration().getLocales().get(0).getCountry();
            } else {
                countryCode = context.getResources().getConfiguration().locale.getCountry();
            }
            if (countryCode != null && countryCode.length() == 2) {
                return countryCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * The resolved id is lower-cased before saving, so a hex fallback id is stored in lower case
     * even though getFakeDeviceId keeps its own copy in upper case.
     */
    public static String getDeviceId(Context context) {

        String deviceId = RecordId.getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        // On a first run this may come back empty, because the advertising-id lookup finishes on
        // another thread; the chain then moves on to ANDROID_ID.
        deviceId = getGAID(context);

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getIMEIDeviceId(context);
        }

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getFakeDeviceId(context);
        }

        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = deviceId.toLowerCase();
            RecordId.saveDeviceId(context, deviceId);
        }

        return deviceId;
    }

    /**
     * Builds eight digits, each a build field's length mod 10 (a seven-character MODEL gives 7),
     * appends them to a fixed prefix, and forms a UUID from that string's hash and the serial's
     * hash. Any exception, such as a null field, gives "".
     */
    private static String getDeviceUUID() {
        try {
            int m1 = Build.BOARD.length() % 10;
            int m2 = Build.BRAND.length() % 10;
            int m3 = Build.DEVICE.length() % 10;
            int m4 = Build.HARDWARE.length() % 10;
            int m5 = Build.ID.length() % 10;
            int m6 = Build.MODEL.length() % 10;
            int m7 = Build.PRODUCT.length() % 10;
            int m8 = Build.SERIAL.length() % 10;
            String serialPre = "3883756";
            String m_szDevIDShort = serialPre + m1 + m2 + m3 + m4 + m5 + m6 + m7 + m8;
            UUID uuid = new UUID(m_szDevIDShort.hashCode(), Build.SERIAL.hashCode());
            return uuid.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Present parts are joined with "|" and hashed with SHA-1 into 40 upper-case hex characters.
     * If hashing fails, the empty digest leaves the joined text as the id. If every part is empty,
     * a random 32-character UUID is used. The result is stored, so later calls return the same
     * value.
     */
    public static String getFakeDeviceId(Context context) {

        String fakeId = RecordId.getFakeDeviceId(context);
        if (!TextUtils.isEmpty(fakeId)) {
            return fakeId;
        }

        StringBuilder deviceName = new StringBuilder();
        String imei = getIMEI(context);
        String android_id = getAndroidId(context);
        String serial = getSERIAL();
        String deviceUUID = getDeviceUUID().replace("-", "");
        if (imei != null && imei.length() > 0) {
            deviceName.append(imei);
            deviceName.append("|");
        }
        if (android_id != null && android_id.length() > 0) {
            deviceName.append(android_id);
            deviceName.append("|");
        }
        if (serial != null && serial.length() > 0) {
            deviceName.append(serial);
            deviceName.append("|");
        }
        if (deviceUUID != null && deviceUUID.length() > 0) {
            deviceName.append(deviceUUID);
        }

        fakeId = deviceName.toString();

        try {
            if (deviceName.length() > 0) {
                byte[] hashMessage = getHashByString(deviceName.toString());
                String hash = bytesToHex(hashMessage);
                if (hash != null && hash.length() > 0) {
                    fakeId = hash;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(fakeId)) {
            fakeId = UUID.randomUUID().toString().replace("-", "");
        }

        RecordId.saveFakeDeviceId(context, fakeId);

        return fakeId;
    }

    public static String getGAID(Context context) {
        return getGAID(context, null);
    }

    /**
     * Returns an empty array instead of throwing when SHA-1 or UTF-8 is unavailable, which callers
     * detect through the empty hex string.
     */
    private static byte[] getHashByString(String message) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.reset();
            byte[] byteArray = message.getBytes("UTF-8");
            byte[] messageDigest = digest.digest(byteArray);
            return messageDigest;
        } catch (Exception e) {
            return "".getBytes();
        }
    }

    /**
     * Returns ANDROID_ID only on API 29 and later; below that it returns null, so getDeviceId
     * moves on to the fallback id.
     */
    public static String getIMEIDeviceId(Context context) {
        String deviceId = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * With a cached IP the runnable runs at once on the caller's thread. Otherwise it runs on a
     * new background thread after the fetch, whether or not an address was read, and only a
     * non-empty first line is saved.
     */
    public static void getPublicIPAddress(final Runnable runnable) {
        String publicIp = RecordId.getPublicIp();
        if (!TextUtils.isEmpty(publicIp)) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        Schedulers.newThread().scheduleDirect(() -> {

            try {
                URL url = new URL("https://checkip.amazonaws.com");
                try (BufferedReader sc = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    // A response with no line makes readLine return null, so it is checked before
                    // trim().
                    String line = sc.readLine();
                    String ip = line != null ? line.trim() : null;
                    if (!TextUtils.isEmpty(ip)) {
                        RecordId.savePublicIp(ip);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (runnable != null) {
                runnable.run();
            }
        });

    }

    /**
     * Wrapped in a try block so any exception from reading the field yields "" instead of
     * propagating.
     */
    private static String getSERIAL() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSystemLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    @SuppressLint("HardwareIds")
    private static String getIMEI(Context context) {
        String imei = "";

        return imei;
    }

    /**
     * True when the build is signed with test keys or any of three known su or Superuser paths
     * exists; checks stop at the first match.
     */
    public static boolean isRooted() {
        String buildTags = android.os.Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }

        File file = new File("/system/app/Superuser.apk");
        if (file.exists()) {
            return true;
        }
        file = new File("/system/xbin/su");
        if (file.exists()) {
            return true;
        }
        file = new File("/system/bin/su");
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * With a stored id, the runnable runs synchronously and the id is returned. Otherwise the
     * lookup runs on an io thread, and result[0] is read at return without waiting for it, so the
     * new id reaches callers through RecordId and the runnable. All exceptions are caught, leaving
     * idInfo null, which gives an empty id.
     */
    public static String getGAID(Context context, Runnable runnable) {
        String deviceId = RecordId.getGAID(context);

        if (!TextUtils.isEmpty(deviceId)) {
            if (runnable != null) {
                runnable.run();
            }
            return deviceId;
        } else {
            final String[] result = {""};
            Schedulers.io().scheduleDirect(() -> {

                AdvertisingIdClient.Info idInfo = null;
                try {
                    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (IOException e) {
                } catch (GooglePlayServicesNotAvailableException e) {
                } catch (Exception e) {
                    new StringBuilder().append("Exception:").append(e.toString());
                }
                String advertId = null;
                String id = idInfo != null ? idInfo.getId() : "";
                // an all-zero advertising id is not kept
                if (TextUtils.isEmpty(id) || !"00000000-0000-0000-0000-000000000000".equals(id)) {
                    advertId = id;
                }

                if (!TextUtils.isEmpty(advertId)) {
                    RecordId.saveGaid(context, advertId);
                }
                result[0] = advertId;
                if (runnable != null) {
                    runnable.run();
                }
            });
            return result[0];
        }
    }

    /**
     * These getters return Build fields unchanged, with no caching or fallback.
     */
    public static int getBuildLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
