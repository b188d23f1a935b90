package com.galvedor.video.fitness;

import com.galvedor.video.fitness.data.WorkoutManager;
import com.galvedor.video.fitness.data.model.Category;
import com.galvedor.video.fitness.data.model.Day;
import com.galvedor.video.fitness.data.model.Lesson;
import com.galvedor.video.fitness.util.ResourceUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.reflect.ClassMappingKt;
import kotlin.jvm.internal.Reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Rules of the data layer: reading the category files, the lesson type, and getJavaClass. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    /** A category file that is missing or not JSON reads as null and the loader keeps the old entry; a plain file replaces it. */
    @Test
    public void unreadableCategoryFileKeepsTheOldEntry() {
        List<Category> categories = WorkoutManager.INSTANCE.getCategories();
        List<Category> before = new ArrayList<>(categories);
        List<Day> days = Collections.singletonList(new Day((byte) 1, Collections.emptyList()));
        List<Day> none = Collections.emptyList();
        Category missing = new Category("Data_Missing.json", "Abs", days, none, none, none, none, none);
        Category notJson = new Category("1.png", "Arms", days, none, none, none, none, none);
        categories.set(1, missing);
        categories.set(3, notJson);
        try {
            Screens.startHome();
            assertSame(missing, categories.get(1));
            assertSame(notJson, categories.get(3));
            Category push = categories.get(2);
            assertNotSame(before.get(2), push);
            assertEquals("Push", push.getName());
            assertEquals("Data_Push.json", push.getAssetName());
            assertTrue(push.getEasyPlan1().isEmpty());
            assertEquals(100, WorkoutManager.INSTANCE.getProgressValue());
            assertNull(ResourceUtils.readJsonAsset("abs/Data_Missing.json", Category.class));
        } finally {
            categories.clear();
            categories.addAll(before);
        }
    }

    /** The lesson "type" reads 1 as COUNTDOWN, any other number as VIEW, and a value that is no int as VIEW. */
    @Test
    public void lessonTypeFallsBackToView() {
        Gson gson = new Gson();
        assertEquals(Lesson.Type.COUNTDOWN, gson.fromJson("{\"type\":1}", Lesson.class).getType());
        assertEquals(Lesson.Type.VIEW, gson.fromJson("{\"type\":7}", Lesson.class).getType());
        Lesson lesson = gson.fromJson("{\"type\":\"timer\",\"name\":\"Squat\",\"value\":12}", Lesson.class);
        assertEquals(Lesson.Type.VIEW, lesson.getType());
        assertEquals("Squat", lesson.getName());
        assertEquals(12, lesson.getValue());
    }

    /** getJavaClass gives a KClass's Java class, a primitive one boxed. */
    @Test
    public void getJavaClassBoxesPrimitives() {
        assertSame(Integer.class, ClassMappingKt.getJavaClass(Reflection.getOrCreateKotlinClass(int.class)));
        assertSame(Boolean.class, ClassMappingKt.getJavaClass(Reflection.getOrCreateKotlinClass(boolean.class)));
        assertSame(Double.class, ClassMappingKt.getJavaClass(Reflection.getOrCreateKotlinClass(double.class)));
        assertSame(String.class, ClassMappingKt.getJavaClass(Reflection.getOrCreateKotlinClass(String.class)));
    }
}
