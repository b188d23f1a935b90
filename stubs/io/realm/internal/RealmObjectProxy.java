/* Stand-in for Realm's internal proxy-state interface (short name n): the models call b() on
   themselves when they are one; the in-memory stand-in never makes proxies, so nothing implements it. */
package io.realm.internal;

public interface n {
    void b();
}
