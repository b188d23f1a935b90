/*
 * Holds the app's shared workout state: eight categories, exercise genres, plans, favorites,
 * reminders and the user's current category, level, day and lesson. loadData hands
 * CategoryRefresher to AsyncRunner, which rereads each category asset, then exercise data,
 * favorites, reminders and plans, posting progress to progressData as it goes. The current*
 * properties chain from the selections: categoryIndex picks a category, level its day list,
 * dayIndex a day and lessonIndex a lesson, so each index must fit the list it selects. Of the
 * mutators, only addFavorite also writes to a repository.
 */
package com.galvedor.video.fitness.data

import android.arch.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.galvedor.challenge.squat.R
import com.galvedor.video.fitness.data.model.Category
import com.galvedor.video.fitness.data.model.Day
import com.galvedor.video.fitness.data.model.ExerciseData
import com.galvedor.video.fitness.data.model.Genre
import com.galvedor.video.fitness.data.model.Lesson
import com.galvedor.video.fitness.data.realm.`object`.FavoriteRealmObject
import com.galvedor.video.fitness.data.realm.`object`.PlanRealmObject
import com.galvedor.video.fitness.data.realm.`object`.ReminderRealmObject
import com.galvedor.video.fitness.data.realm.repository.FavoriteRepository
import com.galvedor.video.fitness.data.realm.repository.PlanRepository
import com.galvedor.video.fitness.data.realm.repository.ReminderRepository
import com.galvedor.video.fitness.util.ResourceUtils
import com.galvedor.video.fitness.util.AsyncRunner
import com.galvedor.video.fitness.util.PrefsHelper

object WorkoutManager {
    // Loads categories, exercises, favorites, reminders and plans while reporting progress
    private object CategoryRefresher : () -> Unit {
        override fun invoke() {
            refreshCategories()
        }

        private fun refreshCategories() {
            startProgressValue()
            // Each entry is replaced by the asset at "<lowercased name>/<assetName>", for example
            // "squat/Data_Squat.json". Name and assetName are copied onto the parsed object so the
            // next refresh builds the same path. A failed parse keeps the old entry.
            categories.forEachIndexed { index, oldCategory ->
                val newCategory = ResourceUtils.readJsonAsset<Category>("${oldCategory.name.toLowerCase()}/${oldCategory.assetName}",
                    object : TypeToken<Category>() {}.type)
                if (newCategory != null) {
                    newCategory.name = oldCategory.name
                    newCategory.assetName = oldCategory.assetName
                    categories[index] = newCategory
                }

                // Progress advances once per category whether or not parsing succeeded.
                advanceProgress()
            }

            loadExerciseData()
            refreshFavorites()
            refreshReminders()
            // Plans are fetched before the shared list is cleared, so it is empty only between
            // clear and addAll.
            val plans = loadPlanList()
            WorkoutManager.plans.clear()
            WorkoutManager.plans.addAll(plans)
            finishProgress()
        }
    }

    /**
     * Each entry holds only an asset file and a name until CategoryRefresher swaps in parsed
     * content. categoryIndex and generateId depend on this order.
     */
    val categories = mutableListOf(
        Category("Data_Squat.json", "Squat"),
        Category("Data_Abs.json", "Abs"),
        Category("Data_Push.json", "Push"),
        Category("Data_Arms.json", "Arms"),
        Category("Data_Butt.json", "Butt"),
        Category("Data_Plank.json", "Plank"),
        Category("Data_Thigh.json", "Thigh"),
        Category("Data_Cardio.json", "Cardio")
    )

    val genres = mutableListOf<Genre>()
    val plans = mutableListOf<PlanRealmObject>()
    val favorites = mutableListOf<FavoriteRealmObject>()
    val reminders = mutableListOf<ReminderRealmObject>()
    /**
     * Posted from the background loader, so observers get updates asynchronously.
     */
    val progressData = MutableLiveData<Int>()
    var categoryIndex = 0
        private set

    var level = 0
    var dayIndex = 0
    var lessonIndex = 0
    var rated = false

    val progressValue: Int
        get() = progressData.value ?: 0

    /**
     * Either the in-memory flag or the persisted "rated" preference counts as rated.
     */
    val isRated: Boolean
        get() = rated || PrefsHelper.INSTANCE.getBoolean("rated", false)

    val currentCategory: Category
        get() = categories[categoryIndex]

    val levelName: String
        get() {
            // Levels 0 to 5 map to two easy, two medium and two hard plan names. Any other level
            // falls back to the first easy name.
            return ResourceUtils.getString(when (level) {
                0 -> R.string.easy_plan_1
                1 -> R.string.easy_plan_2
                2 -> R.string.medium_plan_1
                3 -> R.string.medium_plan_2
                4 -> R.string.hard_plan_1
                5 -> R.string.hard_plan_2
                else -> R.string.easy_plan_1
            })
        }

    /**
     * One-based label, so dayIndex 0 shows "1".
     */
    val dayLabel: String
        get() = "${dayIndex + 1}"

    val currentPlan: PlanRealmObject
        get() = plans.asSequence().filter { it.id == (PlanRealmObject.Companion).generateId(categoryIndex, level) }.first()

    val days: List<Day>
        get() = currentCategory.getPlanByLevel(level)

    val lessons: List<Lesson>
        get() = days[dayIndex].lessons

    val currentLesson: Lesson
        get() = lessons[lessonIndex]

    val isRestDay: Boolean
        get() = days[dayIndex].isRestFlag

    fun addFavorite(favorite: FavoriteRealmObject) {
        // Inserted at the front so the newest favorite is listed first.
        favorites.add(0, favorite)
        FavoriteRepository.INSTANCE.save(favorite)
    }

    fun removeReminder(reminder: ReminderRealmObject) {
        // Removes only the first reminder with a matching id, and only from memory.
        for (i in reminders.indices) {
            val temp = reminders[i]
            if (temp.id == reminder.id) {
                reminders.removeAt(i)
                break
            }
        }
    }

    fun isFavorite(image: String): Boolean {
        // Favorites are identified by image string, not by object identity.
        for (f in favorites) {
            if (f.image == image) {
                return true
            }
        }
        return false
    }

    /**
     * Only the first favorite with the same image is removed, and only in memory. An unmatched
     * favorite leaves the list unchanged.
     */
    fun removeFavorite(favorite: FavoriteRealmObject) {
        var index = -1
        for (i in favorites.indices) {
            if (favorites[i].image == favorite.image) {
                index = i
                break
            }
        }

        if (index == -1) {
            return
        }

        favorites.removeAt(index)
    }

    fun clearFavorites() {
        favorites.clear()
    }

    fun loadData() {
        // Returns at once; results arrive through the shared lists and progressData.
        AsyncRunner.runAsync(CategoryRefresher)
    }

    private fun refreshFavorites() {
        favorites.clear()
        favorites.addAll(FavoriteRepository.INSTANCE.getFavorites())
        advanceProgress()
    }

    private fun refreshReminders() {
        reminders.clear()
        reminders.addAll(ReminderRepository.INSTANCE.getReminders())
        advanceProgress()
    }

    private fun advanceProgress() {
        // Adds 8 per step, capped at 100. Starting from 10, the eleven steps (eight categories,
        // exercises, favorites, reminders) reach 98 if every earlier post has landed.
        // finishProgress then posts 100.
        progressData.postValue(Math.min(this.progressValue + 8, 100))
    }

    private fun startProgressValue() {
        progressData.postValue(10)
    }

    private fun finishProgress() {
        progressData.postValue(100)
    }

    private fun loadExerciseData() {
        val data = ResourceUtils.readJsonAsset<ExerciseData>("Data_Exercise.json",
            object : TypeToken<ExerciseData>() {}.type)
        if (data != null) {
            // Genres are replaced only when the asset parses; otherwise the previous list stays.
            genres.clear()
            genres.addAll(data.items.map { Genre(it.name, it.exercises) })
        }

        advanceProgress()
    }

    // Stored plans are used only when all 48 exist, otherwise the default set is created
    private fun loadPlanList(): List<PlanRealmObject> {
        val plans = PlanRepository.INSTANCE.getPlans()
        if (plans.size == 48) {
            return plans
        }

        return PlanRepository.INSTANCE.createDefaultPlans()
    }
}
