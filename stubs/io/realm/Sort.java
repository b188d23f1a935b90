/* Stand-in for Realm's Sort: the order a query sorts its field by. */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
