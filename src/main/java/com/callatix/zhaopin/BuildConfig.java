package com.callatix.zhaopin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
