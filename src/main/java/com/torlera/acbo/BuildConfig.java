package com.torlera.acbo;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.torlera.acbo";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "channel";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 210;
    public static final String VERSION_NAME = "2.1.0";
}
