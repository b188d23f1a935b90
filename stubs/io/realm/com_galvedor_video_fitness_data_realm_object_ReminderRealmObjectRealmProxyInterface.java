/* Stand-in for the accessor interface that Realm's annotation processor generates for
   ReminderRealmObject: exactly the accessors the model overrides. */
package io.realm;

public interface com_galvedor_video_fitness_data_realm_object_ReminderRealmObjectRealmProxyInterface {
    int realmGet$id();

    int realmGet$hour();

    int realmGet$minute();

    void realmSet$id(int id);

    void realmSet$hour(int hour);

    void realmSet$minute(int minute);
}
