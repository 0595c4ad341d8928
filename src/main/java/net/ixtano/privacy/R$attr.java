package net.ixtano.privacy;

/**
 * No constants are declared here, so code has no attribute resource ID to reference from this
 * class.
 */
public final class R$attr {
}
