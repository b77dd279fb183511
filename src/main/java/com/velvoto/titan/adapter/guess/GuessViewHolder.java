/*
 * Abstract RecyclerView holder base; each subclass must implement setSelected to render the
 * selected or unselected state.
 */
package com.velvoto.titan.adapter.guess;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GuessViewHolder extends RecyclerView.ViewHolder {


    public GuessViewHolder(View itemView) {
        super(itemView);
    }


    public abstract void setSelected(boolean isSelect);


}
