package com.valnotor.logging.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.common.logging.db.PersistedLog;
import core.framework.core.db.LogDao;

/**
 * The log database ("logging.db") that FileLogSink writes its entries to; FileLogSink builds the
 * one instance and keeps it here.
 */
@Database(version = 1, entities = {PersistedLog.class}, exportSchema = false)
public abstract class LoggingDatabase extends RoomDatabase {

    // Set by FileLogSink once it builds the database. It is null until then, so readers must allow
    // for null.
    public static LoggingDatabase instance;

    public abstract LogDao logDao();
}
