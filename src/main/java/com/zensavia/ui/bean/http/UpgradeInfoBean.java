/*
 * Immutable record of one upgrade, filled once by the constructor and read through getters. Being
 * Serializable, it can be put whole into an Intent or Bundle for the tips screen.
 */
package com.zensavia.ui.bean.http;

import java.io.Serializable;

/**
 * The upgrade shown by the tips screen.
 */
public class UpgradeInfoBean implements Serializable {

    private final String downloadUrl;
    /**
     * Stored as given. This class never checks it against any file.
     */
    private final String fileMd5;
    private final String versionName;
    private final String versionContent;
    private final boolean breakpoint;
    /**
     * An int, unlike the boolean breakpoint. This class gives its values no meaning.
     */
    private final int isForce;

    public UpgradeInfoBean(String downloadUrl, String fileMd5, String versionName, String versionContent,
                           boolean breakpoint, int isForce) {
        this.downloadUrl = downloadUrl;
        this.fileMd5 = fileMd5;
        this.versionName = versionName;
        this.versionContent = versionContent;
        this.breakpoint = breakpoint;
        this.isForce = isForce;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public boolean isBreakpoint() {
        return breakpoint;
    }

    public int getIsForce() {
        return isForce;
    }
}
