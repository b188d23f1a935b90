/*
 * Wraps one plan as a no-argument Kotlin function that DayFragment's reset confirmation passes to
 * AsyncRunner.runAsync; invoking it writes that plan through PlanRepository.save.
 */
package com.galvedor.video.fitness.ui;

import com.galvedor.video.fitness.data.realm.object.PlanRealmObject;
import com.galvedor.video.fitness.data.realm.repository.PlanRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Stores the plan after the day has been reset
final class ResetDayAction extends Lambda implements Function0 {
   ResetDayAction(PlanRealmObject plan) {
      // Arity 0 matches the Function0 it implements.
      super(0);
      this.object = plan;
   }

   public final void save() {
      PlanRepository.INSTANCE.save(this.object);
   }

   public Object invoke() {
      this.save();
      return Unit.INSTANCE;
   }

   final PlanRealmObject object;
}
