package com.velbedor.superheroes;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mangofun.jsb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "quick";
  public static final int VERSION_CODE = 115;
  public static final String VERSION_NAME = "1.0.115";
  public static final String PCode = "YOUR_PRODUCT_CODE";
  public static final String PKey = "YOUR_PRODUCT_KEY";
}
