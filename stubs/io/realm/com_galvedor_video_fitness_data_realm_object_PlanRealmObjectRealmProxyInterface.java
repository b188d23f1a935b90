/* Stand-in for the accessor interface that Realm's annotation processor generates for
   PlanRealmObject: exactly the accessors the model overrides. */
package io.realm;

import java.util.Date;

public interface com_galvedor_video_fitness_data_realm_object_PlanRealmObjectRealmProxyInterface {
    int realmGet$id();

    int realmGet$category();

    int realmGet$level();

    int realmGet$day();

    int realmGet$lesson();

    Date realmGet$startDate();

    void realmSet$id(int id);

    void realmSet$category(int category);

    void realmSet$level(int level);

    void realmSet$day(int day);

    void realmSet$lesson(int lesson);

    void realmSet$startDate(Date startDate);
}
