package com.eltanex.alcohol;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
