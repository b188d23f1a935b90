/* Stand-in for Realm's generated accessor interface of PlanRealmObject (short name ag):
   exactly the accessors the model overrides. */
package io.realm;

import java.util.Date;

public interface ag {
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
