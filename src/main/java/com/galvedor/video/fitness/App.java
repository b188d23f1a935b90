/*
 * Application subclass whose onCreate first stores itself in the static instance, then sets
 * Realm's default configuration, and only then creates the shared AdManager, whose constructor
 * reads that instance. The static getters, and the Companion methods that forward to them, guard
 * against reads made before onCreate has run.
 */
package com.galvedor.video.fitness;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public final class App extends Application {
    
    public static App instance;
    public static final Companion Companion = new Companion(null);
    public static AdManager adManager;

    /**
     * This is set in onCreate. If it is read earlier, Intrinsics.throwUninitializedPropertyAccessException("shared") is called before null is
     * returned.
     */
    public static final App getInstance() {
        App app = App.instance;
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shared");
        }

        return app;
    }

    public static final AdManager getAdManager() {
        AdManager manager = App.adManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("admod");
        }

        return manager;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final App getInstance() {
            return App.getInstance();
        }

        public final AdManager getAdManager() {
            return App.getAdManager();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before new AdManager(), because the AdManager constructor and showBanner
        // get their context through getInstance().
        instance = this;

        Realm.init(this);
        // Schema version 1; if the stored data needs a migration, the database is deleted instead
        // of migrated.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(1L)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
        adManager = new AdManager();
    }
}
