/* Stand-in for thoughtbot expandablerecyclerview's ExpandableRecyclerViewAdapter: a RecyclerView
   adapter over groups whose rows are each group's header followed, when the group is unfolded, by
   its children. Groups start folded; toggleGroup(flatPosition) or a tap on a header folds or unfolds it. */
package com.thoughtbot.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 2;
    private static final int TYPE_CHILD = 1;

    private final List<? extends ExpandableGroup> groups;
    private final boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    /**
     * Folds or unfolds the group whose header is at that row. Returns whether the group is unfolded
     * afterwards; false, changing nothing, when the row is not a header.
     */
    public boolean toggleGroup(int flatPosition) {
        int[] at = locate(flatPosition);
        if (at == null || at[1] != -1) {
            return false;
        }
        int group = at[0];
        int children = groups.get(group).getItemCount();
        expanded[group] = !expanded[group];
        if (children > 0) {
            if (expanded[group]) {
                notifyItemRangeInserted(flatPosition + 1, children);
            } else {
                notifyItemRangeRemoved(flatPosition + 1, children);
            }
        }
        return expanded[group];
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += rowsOf(i);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at == null) {
            throw new IndexOutOfBoundsException("No row " + position);
        }
        return at[1] == -1 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            final GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    toggleGroup(position);
                }
            });
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at == null) {
            throw new IndexOutOfBoundsException("No row " + position);
        }
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] == -1) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        }
    }

    /** {group index, child index or -1 for the header} of a row, or null past the last row. */
    private int[] locate(int flatPosition) {
        if (flatPosition < 0) {
            return null;
        }
        int row = 0;
        for (int i = 0; i < groups.size(); i++) {
            int rows = rowsOf(i);
            if (flatPosition < row + rows) {
                return new int[] {i, flatPosition - row - 1};
            }
            row += rows;
        }
        return null;
    }

    private int rowsOf(int group) {
        return 1 + (expanded[group] ? groups.get(group).getItemCount() : 0);
    }
}
