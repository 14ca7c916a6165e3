package com.beldezo.caribbean;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
