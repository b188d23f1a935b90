/*
 * Singleton store for plans. save upserts a plan, and getPlans returns detached copies of all
 * stored plans in the order Realm yields them. createDefaultPlans builds and persists a full grid
 * of plans indexed by two counters.
 */
package com.galvedor.video.fitness.data.realm.repository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.galvedor.video.fitness.data.realm.object.PlanRealmObject;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PlanRepository extends BaseRealmRepository {
    public static final PlanRepository INSTANCE = new PlanRepository();

    private PlanRepository() {
    }

    public final boolean save(PlanRealmObject plan) {
        Intrinsics.checkParameterIsNotNull(plan, "plan");
        return copyToRealmOrUpdate(plan);
    }

    public final List<PlanRealmObject> getPlans() {
        List<PlanRealmObject> result = new ArrayList<>();
        Realm realm = getRealm();
        try {
            RealmResults<PlanRealmObject> realmObjects = realm.where(PlanRealmObject.class).findAll();
            Intrinsics.checkExpressionValueIsNotNull((Object) realmObjects, "realmResults");
            Iterable<PlanRealmObject> plans = realmObjects;
            Collection copies = new ArrayList(CollectionsKt.collectionSizeOrDefault(plans, 10));
            for (PlanRealmObject planRealmObject : plans) {
                // The detached copies stay readable after the Realm instance is closed, and on
                // failure the list comes back empty.
                copies.add(realm.copyFromRealm(planRealmObject));
            }
            result.addAll((List) copies);
        } catch (Throwable throwable) {
            timber.log.Timber.e(throwable);
        } finally {
            closeRealm(realm);
        }
        return result;
    }

    public final List<PlanRealmObject> createDefaultPlans() {
        List<PlanRealmObject> result = new ArrayList<>();
        // Both bounds are inclusive, giving 8 × 6 = 48 plans, one for each pair with i in 0..7 and
        // j in 0..5.
        for (int i = 0; i <= 7; i++) {
            for (int j = 0; j <= 5; j++) {
                PlanRealmObject planRealmObject = new PlanRealmObject(PlanRealmObject.Companion.generateId(i, j), i, j, 0, 0, null, 56, null);
                result.add(planRealmObject);
                // Each save opens its own Realm instance and transaction. A failed save is only
                // logged, and the plan still appears in the returned list.
                save(planRealmObject);
            }
        }
        return result;
    }
}
