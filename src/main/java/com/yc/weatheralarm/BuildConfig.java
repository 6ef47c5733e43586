package com.yc.weatheralarm;

public final class BuildConfig {
  public static final Server SERVER_ENDPOINT = Server.LIVE;
  public static final String APPLICATION_BUILD_VERSION = "9.0.0.12";
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yc.weatheralarm";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 9000012;
  public static final String VERSION_NAME = "9.0.0";
}
