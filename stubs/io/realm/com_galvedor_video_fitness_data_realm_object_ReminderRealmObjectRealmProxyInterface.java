/* Stand-in for Realm's generated accessor interface of ReminderRealmObject (short name ai):
   exactly the accessors the model overrides. */
package io.realm;

public interface ai {
    int realmGet$id();

    int realmGet$hour();

    int realmGet$minute();

    void realmSet$id(int id);

    void realmSet$hour(int hour);

    void realmSet$minute(int minute);
}
