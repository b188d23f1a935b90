/* Stand-in for thoughtbot expandablerecyclerview's GroupViewHolder: the holder of a group's header
   row (the adapter makes a tap on it fold or unfold the group). */
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GroupViewHolder extends RecyclerView.ViewHolder {
    public GroupViewHolder(View itemView) {
        super(itemView);
    }
}
