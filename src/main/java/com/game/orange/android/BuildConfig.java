package com.game.orange.android;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
