/* Stand-in for Realm's configuration (short name r) and its builder r.a_2: a schema version and the
   delete-if-migration-needed flag. The in-memory store has no file and no schema to migrate, so the
   values are only kept. */
package io.realm;

public final class r {
    private final long schemaVersion;
    private final boolean deleteIfMigrationNeeded;

    private r(long schemaVersion, boolean deleteIfMigrationNeeded) {
        this.schemaVersion = schemaVersion;
        this.deleteIfMigrationNeeded = deleteIfMigrationNeeded;
    }

    /** The builder. */
    public static class a_2 {
        private long schemaVersion;
        private boolean deleteIfMigrationNeeded;

        public a_2() {
        }

        /** Sets the schema version; a negative one is refused. */
        public a_2 a(long version) {
            if (version < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + version);
            }
            this.schemaVersion = version;
            return this;
        }

        /** Asks for the data to be deleted when a migration would be needed. */
        public a_2 a() {
            this.deleteIfMigrationNeeded = true;
            return this;
        }

        /** Builds the configuration. */
        public r b() {
            return new r(schemaVersion, deleteIfMigrationNeeded);
        }
    }
}
