package com.valnotor.billing.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.valnotor.billing.SignInAccount;

import app.base.billing.converter.TypeConverters2;
import app.billing.data.dao.SignInAccountDao;

/**
 * The billing database ("_billing.db", built by DatabaseModule.buildBillingDatabase): the
 * signed-in WeChat account, apart from the app's own data.
 */
@Database(version = 1, entities = {SignInAccount.class}, exportSchema = false)
@TypeConverters({TypeConverters2.class})
public abstract class BillingDatabase extends RoomDatabase {

    // Changing SignInAccount's columns needs a new version in @Database, plus matching SQL and
    // identity hash in BillingDatabase_Impl.
    public abstract SignInAccountDao signInAccountDao();
}
