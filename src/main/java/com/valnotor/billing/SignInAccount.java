package com.valnotor.billing;

import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.valnotor.framework.respository.AuditedEntity;

import app.base.billing.converter.TypeConverters2;

/**
 * The signed-in WeChat account (one row in BillingDatabase): the OAuth fields and the app
 * server's user, whose memberStatus decides premium.
 */
@Entity(tableName = "SignInAccount")
@TypeConverters(TypeConverters2.class)
public class SignInAccount extends AuditedEntity {

    /**
     * The snake_case names are also the column names in BillingDatabase_Impl's CREATE TABLE, so
     * renaming a field changes the schema.
     */
    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
    /**
     * Kept in one TEXT column through TypeConverters2.
     */
    public UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** The server's user (capi/getUserInfo), stored as JSON. */
    public static class UserInfo {
        public String wxId;
        public String nickname;
        public String portrait;
        public String soleMark;
        /** 1: member, 0: expired or never paid. */
        public int memberStatus;
        public String expireTime;
    }
}
