/* Stand-in for Realm's RealmConfiguration and its Builder: a schema version and the
   delete-if-migration-needed flag. The in-memory store has no file and no schema to migrate, so the
   values are only kept. */
package io.realm;

public final class RealmConfiguration {
    private final long schemaVersion;
    private final boolean deleteIfMigrationNeeded;

    private RealmConfiguration(long schemaVersion, boolean deleteIfMigrationNeeded) {
        this.schemaVersion = schemaVersion;
        this.deleteIfMigrationNeeded = deleteIfMigrationNeeded;
    }

    public static class Builder {
        private long schemaVersion;
        private boolean deleteIfMigrationNeeded;

        public Builder() {
        }

        /** Sets the schema version; a negative one is refused. */
        public Builder schemaVersion(long version) {
            if (version < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + version);
            }
            this.schemaVersion = version;
            return this;
        }

        /** Asks for the data to be deleted when a migration would be needed. */
        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(schemaVersion, deleteIfMigrationNeeded);
        }
    }
}
