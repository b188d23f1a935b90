/*
 * Names a group of exercises for an expandable list: the name becomes the group's title and the
 * exercises become its child items.
 */
package com.galvedor.video.fitness.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public final class Genre extends ExpandableGroup<Exercise> {
    public Genre(String name, List<Exercise> exercises) {
        super(name, exercises);
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(exercises, "exercises");
    }
}
