/*
 * Declares an empty public class with no fields or methods.
 */
package net.ixtano.geom;

public class Defaults {
}
