/* Stand-in for Realm's RealmObjectProxy: the models call realm$injectObjectContext() on themselves
   when they are one; the in-memory stand-in never makes proxies, so nothing implements it. */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
