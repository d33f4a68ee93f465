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
import lib.core.data.room.persistence.dao.TimerRecordDao;
import app.tracker.data.source.local.dao.RecordDao;
import app.tracker.data.source.local.dao.RecordDao2;
import lib.core.data.room.persistence.converter.Converters;
import app.tracker.data.source.local.dao.TimerDao;

/**
 * Every entity listed here becomes a table; adding, removing or changing one changes the schema,
 * so the version must rise and a migration must exist for installed databases.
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
        // Converters supplies the column mappings for non-primitive field types such as the Joda
        // date and duration fields on Record.
        Converters.class
})
public abstract class
BoostedDatabase extends RoomDatabase {

    // Accessor names do not match their return types; callers must pick by the type returned, not
    // by the method name.
    public abstract TimerRecordDao timerDao();

    public abstract RecordDao recordDao();

    public abstract ProjectDao timerSchemeDao();

    public abstract TimerSchemeDao taskDao();

    public abstract TimerDao projectTimerDao();

    public abstract RecordDao2 optionItemDao();

}
