/* Stand-in for Realm's @PrimaryKey annotation: marks the field whose value identifies a row, read
   at run time by the in-memory Realm stand-in's copy-to-realm-or-update. */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
