package cn.calvoro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.calvoro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1003;
  public static final String VERSION_NAME = "1.1";
  public static final boolean CALVORO_LIVE = true;
  public static final boolean CALVORO_TEST = false;
  public static final boolean CALVORO_DEV = false;
  public static final String USER_AGENT_PREFIX = "CALVORO";
}
