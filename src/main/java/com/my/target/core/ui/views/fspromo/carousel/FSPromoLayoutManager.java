/*
 * Lays out promo cards in a horizontal, non-reversed carousel where one card sits centered and
 * parts of its neighbours show at the sides. measureChildWithMargins derives each card's width
 * from the container size, the ear proportion and a reference aspect ratio cached on the first
 * usable pass. It then sets the card's side margins from its item view type (1 first, 2 last,
 * anything else inner) and from the divider width. The setters only store values, which the next
 * measure pass reads. The scroll helpers turn a click or fling into the pixel distance that
 * centers the last or first visible card, and an optional listener is told after each completed
 * layout.
 */
package com.my.target.core.ui.views.fspromo.carousel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.target.core.utils.DisplayUtils;

public class FSPromoLayoutManager extends LinearLayoutManager {

    /**
     * Flings slower than this in absolute value are resolved by card positions in
     * calculateScrollDistanceOnFling; faster ones only by their sign.
     */
    private static final int MIN_SCROLL_VELOCITY = 1000;
    /**
     * Ears are fractions of the container width shown on each side; this default is used for a
     * container at least as wide as it is tall when earProportion is not positive, and the next
     * one for a taller container.
     */
    private static final float EAR_PROPORTION_HORIZONTAL_DEFAULT = 0.05f;
    private static final float EAR_PROPORTION_VERTICAL_DEFAULT = 0.125f;
    /**
     * Subtracted from the card width only in the wide-container branch; the constructor sets it
     * from DisplayUtils.toPx(16).
     */
    final private int minimalMargin;
    /**
     * Reference size for the target aspect ratio, filled from the container on the first measure
     * where the values come out positive; once positive, they are not recomputed here.
     */
    private int fixedWidth;
    private int fixedHeight;
    private float earProportion = EAR_PROPORTION_VERTICAL_DEFAULT;
    /**
     * Lower bound for the divider computed in the wide branch; ignored when exactDividerWidth is
     * positive.
     */
    private int minimumDividerWidth;
    /**
     * When positive, it replaces the computed divider, but only in the wide branch; the narrow
     * branch leaves the divider at 0.
     */
    public int exactDividerWidth;
    /**
     * When positive, it is used as the outer margin of the first and last card instead of the
     * centering margin.
     */
    public int sideSlidesMargins;
    @Nullable
    private OnLayoutCompletedListener onLayoutCompletedListener;

    public FSPromoLayoutManager(@NonNull final Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
        DisplayUtils displayUtils = new DisplayUtils(context);
        minimalMargin = displayUtils.toPx(16);
    }

    @Override
    public void measureChildWithMargins(@NonNull final View child, final int widthUsed, final int heightUsed) {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();

        final int width = getWidth();
        final int height = getHeight();

        // Stays 0 in the narrow branch, so inner cards there get no side margins.
        int dividerWidthPx = 0;

        // проверяем позиции ears
        if (earProportion <= 0f) {
            // просто на всякий, что бы избежать деления на 0
            earProportion = (width < height) ? EAR_PROPORTION_VERTICAL_DEFAULT : EAR_PROPORTION_HORIZONTAL_DEFAULT;
        }

        // проверяем размеры лейаута
        if (fixedHeight <= 0) {
            fixedHeight = height;
        }

        if (fixedWidth <= 0) {
            // With the default ear 0.125 and width 1000 this gives 1000 - 250 = 750; on that first
            // pass, the aspect test below is true for any positive ear, because width/height then
            // exceeds 0.75*width/height.
            fixedWidth = (int) (width - (2 * earProportion * width));
        }

        // Also keeps the divisions by height and fixedHeight below away from zero; in this case
        // the child is not measured in this pass.
        if ((height <= 0) || (width <= 0)
                || (fixedHeight <= 0) || (fixedWidth <= 0)) {
            // размеры не определены
            return;
        }

        final int horizontalPadding =
                getPaddingLeft() + getPaddingRight();

        // Wide branch, first pass, width 1000, height 500, ear 0.125, minimalMargin 48: fixedWidth
        // is 750 and fixedHeight 500, 2.0 > 1.5, so cardWidth = 750*500/500 - 48 = 702. Narrow
        // branch, ear 0.125, width 900, no padding: cardWidth = 900/1.125 = 800.
        int cardWidth;

        // вычисляем для картинки заданное соотношение сторон fixedWidth:fixedHeight
        if ((float) width / height > (float) fixedWidth / fixedHeight) {
            // возможная ширина больше, считаем, что это горизонтальные баннеры
            cardWidth = (int) ((float) (fixedWidth * height) / fixedHeight) - minimalMargin;

            if (exactDividerWidth > 0) {
                dividerWidthPx = exactDividerWidth;
            } else {
                // With the numbers above: 125 + (1000 + 702)/2 = 976, so the divider is (1000 -
                // 976)/2 = 12, then raised to minimumDividerWidth if that is larger.
                final float barsAndDividerSize = earProportion * width + (width + cardWidth) / 2.0f;
                dividerWidthPx = (int) (width - barsAndDividerSize);
                dividerWidthPx = (int) (dividerWidthPx / 2.0f);
                dividerWidthPx = Math.max(this.minimumDividerWidth, dividerWidthPx);
            }

        } else {
            // случай когда возможная ширина меньше, высчитываем ширину
            cardWidth = (int) ((float) width / (1.0f + earProportion)) - horizontalPadding;
        }

        // делаем расчет отступов
        // 1 - первый элемент, 2 - последний элемент
        if (getItemViewType(child) == 1) {
            if (sideSlidesMargins > 0) {
                lp.leftMargin = sideSlidesMargins;
            } else {
                // Centering margin: with width 1000, no padding and a 702 card this is 149, so the
                // first card starts centered; the last card mirrors it on its right side.
                lp.leftMargin = (int) ((width - horizontalPadding - cardWidth) / 2.0f);
            }
            // Inner cards carry the divider on both sides, so two neighbours end up two dividers
            // apart.
            lp.rightMargin = dividerWidthPx;

        } else if (getItemViewType(child) == 2) {
            if (sideSlidesMargins > 0) {
                lp.rightMargin = sideSlidesMargins;
            } else {
                lp.rightMargin = (int) ((width - horizontalPadding - cardWidth) / 2.0f);
            }
            lp.leftMargin = dividerWidthPx;
        } else {
            lp.leftMargin = dividerWidthPx;
            lp.rightMargin = dividerWidthPx;
        }


        // расчет родительских стилей
        final int widthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(width,
                getWidthMode(),
                getPaddingLeft() + getPaddingRight() +
                        lp.leftMargin + lp.rightMargin + widthUsed,
                cardWidth, canScrollHorizontally());

        // The width spec above passes cardWidth as the child dimension, so the card is measured to
        // exactly that width whatever its own width parameter; the height follows lp.height within
        // the space left after padding and vertical margins.
        final int heightSpec = RecyclerView.LayoutManager.getChildMeasureSpec(height,
                getHeightMode(),
                getPaddingTop() + getPaddingBottom() +
                        lp.topMargin + lp.bottomMargin + heightUsed,
                lp.height, canScrollVertically());

        child.measure(widthSpec, heightSpec);
    }

    /**
     * Runs after the parent's handling on every finished layout pass, so the listener sees the
     * final child positions.
     */
    @Override
    public void onLayoutCompleted(final RecyclerView.State state) {
        super.onLayoutCompleted(state);

        if (onLayoutCompletedListener != null) {
            onLayoutCompletedListener.onLayoutCompleted();
        }
    }

    public void setEarProportion(final float earProportion) {
        this.earProportion = earProportion;
    }

    public void setOnLayoutCompletedListener(@Nullable final OnLayoutCompletedListener onLayoutCompletedListener) {
        this.onLayoutCompletedListener = onLayoutCompletedListener;
    }

    public void setMinimumDividerWidth(int minimumDividerWidth) {
        this.minimumDividerWidth = minimumDividerWidth;
    }

    public void setExactDividerWidth(final int exactDividerWidth) {
        this.exactDividerWidth = exactDividerWidth;
    }

    public void setSideSlidesMargins(final int sideSlidesMargins) {
        this.sideSlidesMargins = sideSlidesMargins;
    }

    /**
     * Returns the scroll that centers a tapped edge card. For the last visible card the result is
     * positive and moves it to the middle; for any other child it is negative and centers the
     * first visible card. At least one child must be visible.
     */
    public int calculateScrollDistanceOnClick(@NonNull final View child) {

        final int width = getWidth();
        final View lastView = findViewByPosition(findLastVisibleItemPosition());
        final View firstView = findViewByPosition(findFirstVisibleItemPosition());

        // Left edge the last card would have when centered; width 1000 and a 702 card give 149, so
        // a last card at left 851 needs leftScroll 702.
        int startLeftlast = (width - lastView.getWidth()) / 2;
        int startLeftfirst = (width - firstView.getWidth()) / 2;

        int endLeftfirst = startLeftfirst + firstView.getWidth();

        final int lastLeft = lastView.getLeft();
        final int firstRight = firstView.getRight();

        final int leftScroll = lastLeft - startLeftlast;
        // How far the first card's right edge sits left of its centered position; it is negated
        // below so the scroll runs backwards.
        final int rightScroll = endLeftfirst - firstRight;

        int scrollDistanceRight = (child == lastView) ? leftScroll : -rightScroll;
        return scrollDistanceRight;
    }

    /**
     * Computes the same two target distances as calculateScrollDistanceOnClick and picks one from
     * velocityX.
     */
    public int calculateScrollDistanceOnFling(final int velocityX) {
        final int width = getWidth();
        final View lastView = findViewByPosition(findLastVisibleItemPosition());
        final View firstView = findViewByPosition(findFirstVisibleItemPosition());

        int startLeftlast = (width - lastView.getWidth()) / 2;
        int startLeftfirst = (width - firstView.getWidth()) / 2;

        int endLeftfirst = startLeftfirst + firstView.getWidth();

        final int lastLeft = lastView.getLeft();
        final int firstRight = firstView.getRight();

        final int leftScroll = lastLeft - startLeftlast;
        final int rightScroll = endLeftfirst - firstRight;

        int scrollDistance;

        if (Math.abs(velocityX) < MIN_SCROLL_VELOCITY) {
            final int center = width / 2;
            // Slow fling: centers the last card when its left edge has reached the middle and
            // either the first card's right edge is left of the middle or the velocity is not
            // positive. Example: center 500, lastLeft 400, firstRight 300, velocity 200 gives
            // leftScroll.
            scrollDistance = (lastLeft <= center && (firstRight < center || velocityX <= 0)) ? leftScroll : -rightScroll;
        } else {
            // Fast fling: positive velocity centers the last card and negative velocity centers
            // the first.
            scrollDistance = velocityX > 0 ? leftScroll : -rightScroll;
        }

        return scrollDistance;
    }

    @Override
    public View findContainingItemView(View view) {
        return super.findContainingItemView(view);
    }

    @Override
    public int findFirstCompletelyVisibleItemPosition() {
        return super.findFirstCompletelyVisibleItemPosition();
    }

    @Override
    public int findLastCompletelyVisibleItemPosition() {
        return super.findLastCompletelyVisibleItemPosition();
    }

    @Override
    public int getPosition(View view) {
        return super.getPosition(view);
    }

    /**
     * True when the child's position lies between the first and last completely visible positions.
     * If no item is completely visible, both are RecyclerView.NO_POSITION (-1), and a child at
     * position 0 or more counts as inactive.
     */
    public boolean isViewActive(final View child) {
        return findFirstCompletelyVisibleItemPosition() <= getPosition(child) && getPosition(child) <= findLastCompletelyVisibleItemPosition();
    }


    /**
     * Called from onLayoutCompleted after each layout pass.
     */
    public interface OnLayoutCompletedListener {
        void onLayoutCompleted();
    }
}
