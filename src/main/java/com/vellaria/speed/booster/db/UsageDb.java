/*
 * Declares the Room database over the two usage tables at schema version 1, with usageDao() as its
 * only query entry point.
 */
package com.vellaria.speed.booster.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.vellaria.speed.booster.model.UsageAppModel;
import com.vellaria.speed.booster.model.UsageEventModel;

@Database(entities = {UsageEventModel.class, UsageAppModel.class}, version = 1)
public abstract class UsageDb extends RoomDatabase {
    public abstract UsageDao usageDao();
}
