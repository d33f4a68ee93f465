/*
 * Creates the two Room databases, each backed by its own named file, and maps a database to one of
 * its DAOs through static methods that the generated factories call. The class holds no state, so
 * each build call returns a fresh database object.
 */
package injection.component.component.injection.component;

import android.content.Context;

import androidx.room.Room;

import com.valnotor.app.domain.datasource.database.BoostedDatabase;
import com.valnotor.billing.database.BillingDatabase;

import app.billing.data.dao.SignInAccountDao;
import app.tracker.data.source.local.dao.ProjectDao;
import app.tracker.data.source.local.dao.RecordDao;
import app.tracker.data.source.local.dao.RecordDao2;
import app.tracker.data.source.local.dao.TaskDao;
import app.tracker.data.source.local.dao.TimerDao;
import app.tracker.data.source.local.dao.TimerSchemeDao;

/**
 * Builds the Room databases and hands out their DAOs.
 */
public class DatabaseModule {
    /**
     * No migrations, fallback or main-thread options are added to the builder, so Room's defaults
     * apply to this file.
     */
    public static BoostedDatabase buildBoostedDatabase(Context context) {
        return Room.databaseBuilder(context, BoostedDatabase.class, "_boosted-app.db").build();
    }

    public static RecordDao provideRecordDao(BoostedDatabase database) {
        return database.recordDao();
    }

    /**
     * Each DAO method only forwards to an accessor on the given database, and the returned type is
     * whatever that accessor returns; for example, provideAlarmDao yields the database's TaskDao.
     */
    public static TaskDao provideAlarmDao(BoostedDatabase database) {
        return database.taskDao();
    }

    public static TimerDao provideProductDao(BoostedDatabase database) {
        return database.timerDao2();
    }

    public static TimerSchemeDao provideOrderDao(BoostedDatabase database) {
        return database.timerSchemeDao();
    }

    /**
     * This is the only DAO method that reads from BillingDatabase rather than BoostedDatabase, so
     * it needs the database built by buildBillingDatabase.
     */
    public static SignInAccountDao provideBillingDao(BillingDatabase database) {
        return database.signInAccountDao();
    }

    public static RecordDao2 provideAccountDao(BoostedDatabase database) {
        return database.recordDao2();
    }

    public static ProjectDao provideSubscriptionDao(BoostedDatabase database) {
        return database.projectDao();
    }

    public static BillingDatabase buildBillingDatabase(Context context) {
        return Room.databaseBuilder(context, BillingDatabase.class, "_billing.db").build();
    }
}
