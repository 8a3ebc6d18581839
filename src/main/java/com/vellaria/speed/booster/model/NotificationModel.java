/*
 * Holds a posted notification: id, source package, texts, tap intent, post time and small icon.
 * Identity for equals and hashCode is the id plus package, isContentEqual compares only the
 * visible texts, and the natural order puts newer posts first. Used together, these let a list
 * find the same notification and tell whether its shown text changed.
 */
package com.vellaria.speed.booster.model;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

public class NotificationModel implements Comparable<NotificationModel> {
    private int notificationId;
    private String title;
    private String desc;
    private String subText;
    private PendingIntent pendingIntent;
    private String packageName;
    private long postTime;
    private Icon smallIcon;

    public NotificationModel(int notificationId, String title, String desc, String subText, PendingIntent pendingIntent, String notificationPackage, long postTime, Icon smallIcon) {
        this.title = title;
        this.desc = desc;
        this.subText = subText;
        this.pendingIntent = pendingIntent;
        this.packageName = notificationPackage;
        this.notificationId = notificationId;
        this.postTime = postTime;
        this.smallIcon = smallIcon;
    }

    /**
     * Compares title, desc and subText null-safely and ignores id, package, time, icon and intent.
     * The other object must be non-null, since its fields are read directly.
     */
    public boolean isContentEqual(NotificationModel other){
        if(this == other){
            return true;
        }

        if(!ObjectsCompat.equals(title, other.title)){
            return false;
        }
        if(!ObjectsCompat.equals(desc, other.desc)){
            return false;
        }
        if(!ObjectsCompat.equals(subText, other.subText)){
            return false;
        }

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotificationModel)) return false;

        NotificationModel that = (NotificationModel) o;

        if (notificationId != that.notificationId) return false;
        return ObjectsCompat.equals(packageName, that.packageName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return ObjectsCompat.hash(notificationId, packageName);
    }

    @Override
    public int compareTo(@NonNull NotificationModel o) {
        // Orders by post time descending: postTime 2000 against 1000 gives diff 1000, so the
        // result is -1 and the newer one sorts first. Equal times return 0 even for unequal
        // notifications, so this ordering does not agree with equals.
        long diff = postTime - o.postTime;
        return diff > 0 ? -1 : (diff == 0 ? 0 : 1);
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return notificationId;
    }

    public String getPackageName() {
        return packageName;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public long getPostTime() {
        return postTime;
    }

    public Icon getSmallIcon() {
        return smallIcon;
    }

    public String getSubText() {
        return subText;
    }

    public String getTitle() {
        return title;
    }

}
