/*
 * A bean describing an upgrade package: its download location, an MD5 digest of the file, a
 * version name and text, and two flags. Every field starts at its Java default until set.
 */
package com.zensavia.sdk.core.model.param;

import com.zensavia.sdk.core.NotProguard;

@NotProguard
public class UpgradeInfoParams {

    private String downloadUrl;

    /**
     * The MD5 digest is kept as text; its case and length are not checked here.
     */
    private String fileMd5;

    private String versionName;

    private String versionContent;

    private boolean breakpoint;

    /**
     * An int, unlike the boolean breakpoint, and no range is checked on it.
     */
    private int isForce;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public void setVersionContent(String versionContent) {
        this.versionContent = versionContent;
    }

    public boolean isBreakpoint() {
        return breakpoint;
    }

    public void setBreakpoint(boolean breakpoint) {
        this.breakpoint = breakpoint;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }
}
