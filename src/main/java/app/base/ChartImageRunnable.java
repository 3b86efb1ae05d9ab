/*
 * Sizes the fragment's exercise image to fit the space left above the info layout at a 1.41
 * width-to-height ratio, then builds an ExerciseAnimator for the action at the given index, shows
 * its first frame and unpauses it. It reads measured view sizes, so it gives useful numbers only
 * once the image and info layouts have been laid out.
 */
package app.base;

import android.view.ViewGroup;

import java.util.List;
import java.util.Objects;

import app.core.ExerciseAnimator;
import app.model2.Action;
import app.util.TimeUtils;

/**
 * 调整动作图片尺寸并开始动画
 */
public class ChartImageRunnable implements Runnable {
    public final ExerciseFragment host;
    public final List exercises;
    public final int index;

    public ChartImageRunnable(ExerciseFragment exerciseFragment, List list, int index) {
        host = exerciseFragment;
        exercises = list;
        this.index = index;
    }

    @Override
    public void run() {
        int layoutWidth = host.imageLayout.getWidth();
        // The usable height is the image layout minus the info strip under it, so the picture
        // never overlaps that strip.
        int layoutHeight = host.imageLayout.getHeight() - host.infoLayout.getHeight();
        int differWidth = layoutWidth;
        int differHeight = layoutHeight;
        // Fits to the width first and falls back to the height. Example: 1410 wide and 800 tall
        // gives 1000 tall, which exceeds 800, so the height becomes 800 and the width becomes
        // 1128.
        int realHeight = (int) (differWidth / 1.41f);
        if (realHeight > differHeight) {
            realHeight = differHeight;
            differWidth = (int) (differHeight * 1.41f);
        }
        ViewGroup.LayoutParams layoutParams = host.exerciseImage.getLayoutParams();
        layoutParams.height = realHeight;
        layoutParams.width = differWidth;
        host.exerciseImage.setLayoutParams(layoutParams);
        try {
            // A null action throws here. So does an index past the list end. The catch below
            // handles both, so the host keeps its previous animator.
            Objects.requireNonNull((Action) exercises.get(index));
            host.animator = new ExerciseAnimator(host.activity,
                    host.exerciseImage,
                    TimeUtils.buildItemList(host.activity, host.planId, ((Action) exercises.get(index)).actionId),
                    layoutParams.width, layoutParams.height, "task");
            host.animator.showNextFrame();
            host.animator.setPaused(false);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
