package com.game.tiancheng.android;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
