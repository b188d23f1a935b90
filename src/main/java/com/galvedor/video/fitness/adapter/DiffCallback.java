/*
 * Lets DiffUtil compare list items of any type using nothing but their equals method.
 */
package com.galvedor.video.fitness.adapter;

import android.support.v7.util.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both checks use the same equality test, so two items count as the same item only when they are
 * fully equal. Two nulls compare as equal. If a field that equals looks at changes, DiffUtil
 * treats the change as a removal plus an insertion rather than an in-place update.
 */
public final class DiffCallback<T> extends DiffUtil.ItemCallback<T> {
    @Override // android.support.v7.util.DiffUtil.ItemCallback
    public boolean areItemsTheSame(T oldItem, T newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override // android.support.v7.util.DiffUtil.ItemCallback
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
