package net.ixtano.privacy;

public final class R {
}
