package com.ramotion.cardslider;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in, compile only, for Ramotion card-slider's layout manager (no registry serves it; its view-updater interface
 * is ViewUpdater): the type and that interface. getDecoratedLeft/Right come from RecyclerView.LayoutManager.
 */
public abstract class CardSliderLayoutManager extends RecyclerView.LayoutManager {
    /** Updates a card's look from its position relative to the active card. */
    public interface ViewUpdater {
        void updateView(View view, float position);
    }
}
