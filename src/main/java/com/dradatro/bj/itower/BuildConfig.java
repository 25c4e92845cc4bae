package com.dradatro.bj.itower;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
