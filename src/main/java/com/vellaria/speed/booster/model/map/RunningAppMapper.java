/*
 * Maps running-app entities to RunningAppModel objects, carrying the application info, memory
 * size, uid, process ids and process list across. toModelList applies toModel to each element in
 * order, and both methods are also offered as RxJava Function fields.
 */
package com.vellaria.speed.booster.model.map;

import com.vellaria.speed.booster.model.RunningAppModel;

import io.reactivex.functions.Function;

import javax.inject.Inject;
import javax.inject.Singleton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.vellaria.speed.booster.entity.RunningAppEntity;

@Singleton
public final class RunningAppMapper{

    /**
     * Method references exposing toModel and toModelList as Function values.
     */
    public final Function<RunningAppEntity, RunningAppModel> entityToModel = this::toModel;
    public final Function<Collection<RunningAppEntity>, List<RunningAppModel>> entitiesToModels = this::toModelList;
    @Inject
    RunningAppMapper()
    { }

    public final RunningAppModel toModel(RunningAppEntity entity) {
        RunningAppModel model = new RunningAppModel(entity.getPackageName(), entity.getAppName());

        model.setApplicationInfo(entity.getApplicationInfo());
        model.setMemorySize(entity.getMemorySize());
        model.setUid(entity.getUid());
        model.setPids(entity.getPids());
        // An entity flagged as ignored becomes an unselected model, and every other entity starts
        // selected.
        model.setSelected(!entity.isIgnored());
        model.setProcessList(entity.getProcessList());
        return model;
    }

    /**
     * Returns a new list in the input's iteration order. An empty input gives an empty list, and a
     * null input throws NullPointerException.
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
