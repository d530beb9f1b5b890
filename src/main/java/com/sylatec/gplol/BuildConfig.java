package com.sylatec.gplol;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
