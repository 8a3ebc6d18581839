/*
 * Keeps the current notification list in one lazily created LiveData holder for observers. setData
 * and removeNotification use setValue, so they must run on the main thread, while the constructor
 * and clear use postValue, which applies later; until then getValue can be null, which isEmpty2
 * allows for.
 */
package com.vellaria.speed.booster;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vellaria.speed.booster.model.NotificationModel;

import java.util.ArrayList;
import java.util.List;

public final class NotificationRepository {
    private MutableLiveData<List<NotificationModel>> notifications = new MutableLiveData<>();

    public void removeNotification(NotificationModel notificationModel) {
        List<NotificationModel> curList = notifications.getValue();
        // The removal mutates the held list, and setData then publishes a fresh copy so observers
        // receive a new list object.
        if(curList != null && curList.remove(notificationModel)){
            setData(curList);
        }
    }

    private NotificationRepository() {
        notifications.postValue(new ArrayList<NotificationModel>());
    }

    public static NotificationRepository getInstance(){
        return NotificationRepository.SingletonHolder.INSTANCE;
    }

    public void clear(){
        notifications.postValue(new ArrayList<NotificationModel>());
    }

    private static class SingletonHolder {
        private static NotificationRepository INSTANCE = new NotificationRepository();
    }

    public LiveData<List<NotificationModel>> getNotifications() {
        return notifications;
    }

    public boolean isEmpty2(){
        return notifications.getValue() == null || notifications.getValue().isEmpty();
    }

    public void refresh() {
        // Setting the same value again notifies observers without changing the list.
        notifications.setValue(notifications.getValue());
    }

    public void setData(List<NotificationModel> data){
        notifications.setValue(new ArrayList<>(data));
    }
}
