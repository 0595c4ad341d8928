/*
 * Declares an empty final class with no fields or methods.
 */
package net.ixtano.res;

public final class ResPlaceholder {

}
