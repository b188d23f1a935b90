/* Stand-in for Realm's generated accessor interface of FavoriteRealmObject (short name ae):
   exactly the accessors the model overrides. */
package io.realm;

import java.util.Date;

public interface ae {
    String realmGet$image();

    Date realmGet$updatedAt();

    void realmSet$image(String image);

    void realmSet$updatedAt(Date updatedAt);
}
