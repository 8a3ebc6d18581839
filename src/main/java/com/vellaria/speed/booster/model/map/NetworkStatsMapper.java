package com.vellaria.speed.booster.model.map;

import com.vellaria.speed.booster.model.InstalledAppModel;

import d4.o_2;

import i4.Inject;
import i4.f_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import entity.NetworkStatsEntity;

@f_2
public final class NetworkStatsMapper {

    /**
     * Method references exposing toModel and toModelList as o_2 values.
     */
    public final o_2<NetworkStatsEntity, InstalledAppModel> entityToModel = this::toModel;
    public final o_2<Collection<NetworkStatsEntity>, List<InstalledAppModel>> entitiesToModels = this::toModelList;
    @Inject
    NetworkStatsMapper()
    { }

    /**
     * Builds an InstalledAppModel from the entity's app and size fields; selection is not set
     * here.
     */
    public final InstalledAppModel toModel(NetworkStatsEntity entity) {

        InstalledAppModel model = new InstalledAppModel(entity.getPackageName(), entity.getAppName());
        model.setApplicationInfo(entity.getApplicationInfo());
        model.setSize(entity.getSize());
        model.setVersionName(entity.getVersionName());
        model.setLastUpdateTime(entity.getLastUpdateTime());
        model.setApkSize(entity.getApkSize());
        return model;
    }

    /**
     * Returns a new list in the collection's iteration order; empty input yields an empty list.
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
