/*
 * Declares the app's Room database: the five entity classes that become its tables, the Converters
 * class Room consults for field types it cannot store natively, and one abstract accessor per DAO,
 * whose implementations Room generates at build time.
 */
package com.valnotor.app.domain.datasource.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.datasource.table.Record;
import com.valnotor.app.domain.datasource.table.Task;
import com.valnotor.app.domain.datasource.table.Timer;
import com.valnotor.app.domain.datasource.table.TimerScheme;

import app.tracker.data.source.local.dao.TimerSchemeDao;
import app.tracker.data.source.local.dao.ProjectDao;
import app.tracker.data.source.local.dao.TaskDao;
import app.tracker.data.source.local.dao.RecordDao;
import app.tracker.data.source.local.dao.RecordDao2;
import app.core.main.data.local.converter.Converters;
import app.tracker.data.source.local.dao.TimerDao;

/**
 * Changing any listed entity's columns changes the schema, so version must be raised along with a
 * migration; exportSchema makes Room write each version's schema to JSON when a schema location is
 * configured.
 */
@Database(
        version = 1,
        entities = {
                Project.class,
                Record.class,
                Task.class,
                Timer.class,
                TimerScheme.class,
        },
        exportSchema = true
)
@TypeConverters({
        Converters.class
})
public abstract class
BoostedDatabase extends RoomDatabase {

    public abstract TaskDao taskDao();

    public abstract RecordDao recordDao();

    public abstract ProjectDao projectDao();

    public abstract TimerSchemeDao timerSchemeDao();

    public abstract TimerDao timerDao2();

    public abstract RecordDao2 recordDao2();

}
