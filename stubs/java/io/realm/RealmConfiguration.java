/*
 * Stand-in for Realm (io.realm), whose native core cannot load on the JVM that Robolectric runs
 * on. The store is in memory, so the settings are kept but change nothing.
 */
package io.realm;

public class RealmConfiguration {

    final long schemaVersion;

    RealmConfiguration(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public static class Builder {
        private long schemaVersion;

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(schemaVersion);
        }
    }
}
