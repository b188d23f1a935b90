/* Stand-in for Realm's RealmObject: the base class of the stored models. The in-memory Realm
   stand-in copies a model's declared fields from its class up to (not including) this one. */
package io.realm;

public abstract class RealmObject {
}
