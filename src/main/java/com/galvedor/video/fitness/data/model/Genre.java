package com.galvedor.video.fitness.data.model;

import a.c.b.i;

import com.c.a.b.a_2;

import java.util.List;

/**
 * Adds no fields or behavior; it only fixes the element type to Exercise.
 */
public final class Genre extends a_2<Exercise> {
    public Genre(String name, List<Exercise> exercises) {
        super(name, exercises);
        i.b(name, "name");
        i.b(exercises, "exercises");
    }
}
