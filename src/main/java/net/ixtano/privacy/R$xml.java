package net.ixtano.privacy;

/**
 * Xml resource ids; pref points at a compiled preference definition.
 */
public final class R$xml
{
  public static final int pref = 2131034112;
}
