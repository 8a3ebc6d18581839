package com.vellaria.speed.booster.model.map;

import com.vellaria.speed.booster.model.RunningAppModel;

import d4.o_2;

import i4.Inject;
import i4.f_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import entity.RunningAppEntity;

@f_2
public final class RunningAppMapper{

    /**
     * Method references exposing toModel and toModelList as o_2 values.
     */
    public final o_2<RunningAppEntity, RunningAppModel> entityToModel = this::toModel;
    public final o_2<Collection<RunningAppEntity>, List<RunningAppModel>> entitiesToModels = this::toModelList;
    @Inject
    RunningAppMapper()
    { }

    public final RunningAppModel toModel(RunningAppEntity entity) {
        RunningAppModel model = new RunningAppModel(entity.getPackageName(), entity.getAppName());

        model.setApplicationInfo(entity.getApplicationInfo());
        model.setMemorySize(entity.getMemorySize());
        model.setUid(entity.getUid());
        model.setPids(entity.getPids());
        // Ignored apps start unselected; every other running app starts selected.
        model.setSelected(!entity.isIgnored());
        model.setProcessList(entity.getProcessList());
        return model;
    }

    /**
     * Returns a new list in the collection's iteration order; empty input yields an empty list.
     */
    public final List<RunningAppModel> toModelList(Collection<RunningAppEntity> runningAppEntities) {
        List<RunningAppModel> models = new ArrayList<>();
        RunningAppModel model;
        for (RunningAppEntity entity : runningAppEntities) {
            model = toModel(entity);
            if (model != null) {
                models.add(model);
            }
        }
        return models;
    }

}
