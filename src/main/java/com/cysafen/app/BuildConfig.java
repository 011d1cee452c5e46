package com.cysafen.app;

public final class BuildConfig {
  public static final String API_URL = "https://shop.example/wp-json/shop-mobile/v1";
  public static final String APPLICATION_ID = "com.cysafen.app";
  public static final String BASE_URL = "https://shop.example";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.0.0";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
