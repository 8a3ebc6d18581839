/*
 * Turns battery-usage entities into view models, one at a time through toModel or in bulk through
 * toModelList, which calls toModel for each element. Both are also held as RxJava Function fields
 * so they can be passed straight to operators such as map.
 */
package com.vellaria.speed.booster.model.map;

import com.vellaria.speed.booster.model.BatteryUsageModel;

import io.reactivex.functions.Function;

import javax.inject.Inject;
import javax.inject.Singleton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.vellaria.speed.booster.entity.BatteryUsageEntity;

@Singleton
public final class BatteryUsageMapper {

    /**
     * Method references exposing toModel and toModelList as Function values.
     */
    public final Function<BatteryUsageEntity, BatteryUsageModel> entityToModel = this::toModel;
    public final Function<Collection<BatteryUsageEntity>, List<BatteryUsageModel>> entitiesToModels = this::toModelList;
    /**
     * Package-private, so code outside this package gets instances from the injector or from
     * BatteryUsageMapperFactory.
     */
    @Inject
    BatteryUsageMapper()
    { }

    /**
     * Selection is the inverse of the entity's ignored flag, so an ignored app starts unselected
     * and every other app starts selected. A null entity throws NullPointerException on the first
     * getter call.
     */
    public final BatteryUsageModel toModel(BatteryUsageEntity entity) {
        BatteryUsageModel model = new BatteryUsageModel(entity.getPackageName(), entity.getAppName());
        model.setProcessTime(entity.getProcessTime());
        model.setApplicationInfo(entity.getApplicationInfo());
        model.setAppName(entity.getAppName());
        model.setSelected(!entity.isIgnored());

        return model;
    }

    /**
     * Returns a new mutable list in the input's iteration order. An empty collection gives an
     * empty list, and a null collection throws NullPointerException when the loop starts.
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
