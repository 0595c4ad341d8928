package net.ixtano.privacy;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
