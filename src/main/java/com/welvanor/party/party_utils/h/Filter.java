/*
 * A one-method predicate; MediaQuery uses it to test item sizes and MIME type strings.
 */
package com.welvanor.party.party_utils.h;

public interface Filter<T> {
  boolean  matches(T value);
}
