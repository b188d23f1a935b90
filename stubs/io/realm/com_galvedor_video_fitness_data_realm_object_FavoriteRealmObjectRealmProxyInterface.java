/* Stand-in for the accessor interface that Realm's annotation processor generates for
   FavoriteRealmObject: exactly the accessors the model overrides. */
package io.realm;

import java.util.Date;

public interface com_galvedor_video_fitness_data_realm_object_FavoriteRealmObjectRealmProxyInterface {
    String realmGet$image();

    Date realmGet$updatedAt();

    void realmSet$image(String image);

    void realmSet$updatedAt(Date updatedAt);
}
