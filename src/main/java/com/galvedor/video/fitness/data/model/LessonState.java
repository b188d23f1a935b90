/*
 * Three lesson states: new, done and idle.
 */
package com.galvedor.video.fitness.data.model;

public enum LessonState {
    NEW,
    DONE,
    IDLE
}
