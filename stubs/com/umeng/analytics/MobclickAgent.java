/*
 * Stand-in for the analytics SDK's MobclickAgent, which no registry serves here: keeps what it
 * is given.
 */
package com.umeng.analytics;

public final class MobclickAgent {

    public static PageMode pageCollectionMode;

    private MobclickAgent() {
    }

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageCollectionMode = mode;
    }
}
