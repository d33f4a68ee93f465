/*
 * Holds the version-update reply: new-version and forced-update flags, newest version name,
 * download URL.
 */
package com.valnotor.app.domain.bean;

public class AppVersionBean {

    public boolean hasNewVersion;
    public boolean forceUpdateSwitch;
    public String newestVersion;
    public String packageDownloadUrl;
}
