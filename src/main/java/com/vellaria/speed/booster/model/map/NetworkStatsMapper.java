/*
 * Builds InstalledAppModel view objects from NetworkStatsEntity records, singly through toModel or
 * in bulk through toModelList, which calls toModel for each element. Both are also exposed as
 * RxJava Function fields for use in operators such as map.
 */
package com.vellaria.speed.booster.model.map;

import com.vellaria.speed.booster.model.InstalledAppModel;

import io.reactivex.functions.Function;

import javax.inject.Inject;
import javax.inject.Singleton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.vellaria.speed.booster.entity.NetworkStatsEntity;

@Singleton
public final class NetworkStatsMapper {

    /**
     * Method references exposing toModel and toModelList as Function values.
     */
    public final Function<NetworkStatsEntity, InstalledAppModel> entityToModel = this::toModel;
    public final Function<Collection<NetworkStatsEntity>, List<InstalledAppModel>> entitiesToModels = this::toModelList;
    @Inject
    NetworkStatsMapper()
    { }

    public final InstalledAppModel toModel(NetworkStatsEntity entity) {

        // The constructor takes the package name and app name, and five setters copy the other
        // fields. No selection state is set here, so the model keeps whatever default
        // InstalledAppModel gives it.
        InstalledAppModel model = new InstalledAppModel(entity.getPackageName(), entity.getAppName());
        model.setApplicationInfo(entity.getApplicationInfo());
        model.setSize(entity.getSize());
        model.setVersionName(entity.getVersionName());
        model.setLastUpdateTime(entity.getLastUpdateTime());
        model.setApkSize(entity.getApkSize());
        return model;
    }

    /**
     * Preserves iteration order. An empty input yields an empty ArrayList, and a null collection
     * throws NullPointerException when the loop starts.
     */
    public final List<InstalledAppModel> toModelList(Collection<NetworkStatsEntity> entities) {
        List<InstalledAppModel> models = new ArrayList<>();
        InstalledAppModel model;
        for (NetworkStatsEntity entity : entities) {
            model = toModel(entity);
            if (model != null) {
                models.add(model);
            }
        }
        return models;
    }

}
