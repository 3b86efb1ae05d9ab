/*
 * Click handler on ExerciseInfoActivity's video button that switches between the exercise
 * animation and its video. It acts only when the current exercise has a non-empty videoUrl. While
 * the image container is visible it hides the image and native ad and starts the player. Otherwise
 * it destroys the native ad, restores the video button and releases the YouTube player. An
 * analytics event is sent on every click.
 */
package app.base2;

import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import app.ads.MixedNativeAd;
import app.core.Analytics;
import app.exercise.model.ExerciseVo;
import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.ExerciseInfoActivity;

public class VideoToggleListener implements View.OnClickListener {

    public final ExerciseInfoActivity activity;

    public VideoToggleListener(ExerciseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ExerciseVo currentAction = activity.currentAction;
        if (currentAction != null && !TextUtils.isEmpty(currentAction.videoUrl)) {
            if (activity.imageContainer.getVisibility() == View.VISIBLE) {
                // Above API 19 the video plays inside the activity and the button changes to the
                // "animation" style. At API 19 or lower, playVideo handles the current action
                // instead.
                if (Build.VERSION.SDK_INT > 19) {
                    activity.videoButtonLayout.setBackgroundResource(R.drawable.bg_video_btn_2);
                    activity.videoIconView.setImageResource(R.drawable.ic_animation);
                    activity.videoTextView.setText(activity.getString(R.string.animation));
                    activity.imageContainer.setVisibility(View.GONE);
                    activity.nativeAdLayout.setVisibility(View.GONE);
                    activity.initVideoPlayer();
                } else {
                    activity.playVideo(activity.currentAction);
                }
            } else {
                // The image container is hidden, so video is showing; this branch switches back.
                MixedNativeAd.getInstance().destroy(activity);
                activity.showVideoButton();

                com.google.android.youtube.player.YouTubePlayer player = activity.youTubePlayer;
                if ( null != player ) {
                    // The release goes through the player's embedded player. A RemoteException
                    // from it is rethrown unchecked as an IllegalStateException rather than
                    // swallowed.
                    com.google.android.youtube.player.internal.PlayerImpl playerImpl = (com.google.android.youtube.player.internal.PlayerImpl) player;
                    try {
                        playerImpl.embeddedPlayer.release();
                    } catch (RemoteException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }

        // Sent even when the exercise has no video and nothing was toggled.
        Analytics.sendAdEvent(activity, "ExerciseInfoActivity", "点击视频按钮", "", "");
    }
}
