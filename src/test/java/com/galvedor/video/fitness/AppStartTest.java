package com.galvedor.video.fitness;

import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.data.realm.repository.PlanRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** The splash loads the data and stores the 48 default plans, then the home screen shows. */
    @Test
    public void splashLoadsDataAndOpensHome() {
        Screens.startHome();
        assertEquals(100, WorkoutManager.INSTANCE.getProgressValue());
        assertEquals(30, WorkoutManager.INSTANCE.getCategories().get(0).getEasyPlan1().size());
        assertEquals(48, PlanRepository.INSTANCE.getPlans().size());
    }
}
