/*
 * Holds a single public array of five integer attribute ids, in fixed order.
 */
package com.welvanor.party;

/** Styleable attribute resource ids. */
public final class PartyStyleableIds {
  public static final int[] attrIds =
      new int[] {
        2130968680,
        2130968681,
        2130968700,
        2130969390,
        2130969393
      };
}
