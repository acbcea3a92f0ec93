/*
 * Sets the scale, elevation, horizontal offset and alpha of each card that CardSliderLayoutManager
 * hands in, choosing a rule from the card's position. Cards past position 1 are placed relative to
 * the card updated just before, kept in lastView, so their offsets assume views arrive from left
 * to right. All the geometry fields are public and must be assigned before the first call, because
 * this class never sets them.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.ramotion.cardslider.CardSliderLayoutManager;

public class CardSliderTransformer implements CardSliderLayoutManager.ViewUpdater {
    public CardSliderLayoutManager layoutManager;
    public int itemWidth;

    public View lastView;

    public float baseTranslation;
    public float centerOffset;

    public int scrollRange;
    public int leftBound;
    public int rightBound;
    public int startOffset;

    public int cardWidth;

    public void updateView(@NonNull View view, float position) {
        float alpha = 1;
        float scale = 0.8f;
        float elevation = 12;
        float centeredScrollX;
        float translationX = 0;

        // Cards left of the active slot shrink and fade with their left edge. At left =
        // itemWidth/2 the ratio is 0.5, giving scale 0.8, alpha 0.6 and elevation 6.
        if (position < 0) {
            float ratio = layoutManager.getDecoratedLeft(view) / (float) itemWidth;
            scale = 0.65f + 0.3f * ratio;
            alpha = 0.1f + ratio;
            elevation = 12f * ratio;

        } else if (position < 0.5f) {
            scale = 0.95f;
        } else if (position < 1f) {
            int left = layoutManager.getDecoratedLeft(view);
            float ratio = (float) (left - leftBound) / (rightBound - leftBound);
            scale = 0.95f - ratio * 0.14999998f;
            elevation = 16;

            // The shift grows with the distance from startOffset, but its size is capped at
            // baseTranslation.
            if (Math.abs(baseTranslation) < Math.abs(baseTranslation * (left - startOffset) / (float) scrollRange)) {
                translationX = -baseTranslation;
            } else {
                translationX = -baseTranslation * (left - startOffset) / (float) scrollRange;
            }

        } else {
            elevation = 8;

            // Place the card relative to the card that was updated before it
            if (lastView != null) {
                int right;
                float mul;
                float prevTranslationX;
                if (layoutManager.getDecoratedRight(lastView) <= rightBound) {
                    right = rightBound;
                    mul = 0.95f;
                    prevTranslationX = 0;
                } else {
                    mul = ViewCompat.getScaleX(lastView);
                    right = layoutManager.getDecoratedRight(lastView);
                    prevTranslationX = ViewCompat.getTranslationX(lastView);
                }
                // Visible right edge of the previous card: its layout right edge, minus half the
                // width its scale removed, plus its translation. For example, a cardWidth of 100
                // at scale 0.95 trims 2.5.
                float prevCenteredScrollX = (right - (cardWidth - cardWidth * mul) / 2) + prevTranslationX;
                // Visible left edge of this card at its 0.8 scale, which moves inward by 10 when
                // cardWidth is 100.
                centeredScrollX = layoutManager.getDecoratedLeft(view) + (cardWidth - cardWidth * 0.80f) / 2;
                final float maximumVisibleDistance = (centeredScrollX - prevCenteredScrollX);
                // Shifting by centerOffset minus the gap leaves exactly centerOffset between the
                // two visible edges.
                translationX = -(maximumVisibleDistance - centerOffset);
            }
        }

        ViewCompat.setScaleX(view, scale);
        ViewCompat.setScaleY(view, scale);
        ViewCompat.setZ(view, elevation);
        ViewCompat.setTranslationX(view, translationX);
        ViewCompat.setAlpha(view, alpha);

        // Kept so the next call can place its card relative to this one.
        lastView = view;
    }

}
