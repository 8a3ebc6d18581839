package com.vellaria.speed.booster.model.map;

import com.vellaria.speed.booster.model.BatteryUsageModel;

import d4.o_2;

import i4.Inject;
import i4.f_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import entity.BatteryUsageEntity;

@f_2
public final class BatteryUsageMapper {

    /**
     * Method references exposing toModel and toModelList as o_2 values.
     */
    public final o_2<BatteryUsageEntity, BatteryUsageModel> entityToModel = this::toModel;
    public final o_2<Collection<BatteryUsageEntity>, List<BatteryUsageModel>> entitiesToModels = this::toModelList;
    @Inject
    BatteryUsageMapper()
    { }

    public final BatteryUsageModel toModel(BatteryUsageEntity entity) {
        BatteryUsageModel model = new BatteryUsageModel(entity.getPackageName(), entity.getAppName());
        model.setProcessTime(entity.getProcessTime());
        model.setApplicationInfo(entity.getApplicationInfo());
        model.setAppName(entity.getAppName());
        // Apps marked ignored start unselected; all others start selected.
        model.setSelected(!entity.isIgnored());

        return model;
    }

    /**
     * Returns a new list in the collection's iteration order; empty input yields an empty list.
     */
    public final List<BatteryUsageModel> toModelList(Collection<BatteryUsageEntity> batteryUsageEntities) {
        List<BatteryUsageModel> models = new ArrayList<>();
        BatteryUsageModel model;
        for (BatteryUsageEntity entity : batteryUsageEntities) {
            model = toModel(entity);
            if (model != null) {
                models.add(model);
            }
        }
        return models;
    }

}
