/* Stand-in for Realm's ImportFlag: options of copy-to-realm-or-update; the in-memory stand-in
   accepts them and always writes every field. */
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
