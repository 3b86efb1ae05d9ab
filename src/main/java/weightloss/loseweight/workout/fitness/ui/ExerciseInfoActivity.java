package weightloss.loseweight.workout.fitness.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.zj.lib.guidetips.ExercisesUtils;

import java.util.List;

import app.ads.MixedNativeAd;
import app.base2.BaseActivity2;
import app.base2.ExerciseInfoActionListener;
import app.base2.ExerciseInfoPrimaryListener;
import app.base2.VideoPlayerCallback;
import app.base2.VideoToggleListener;
import app.core.ExerciseAnimator;
import app.core.VideoUrls;
import app.exercise.model.ExerciseVo;
import app.exercise.model.GuideTips;
import app.model2.Action;
import app.util.TimeUtils;
import weightloss.loseweight.workout.fitness.R;

/**
 * The details of a workout's exercises, opened from the workout player or the exercise dialog with
 * the extras "data" (the exercises as the caller lists them), "size", "index" and "show_video": the
 * exercise at "index" with its animation, name and description and tips, previous and next through
 * the workout, and back to the workout. The video button switches between the animation (with the
 * native ad under it) and the exercise's video played inline by the YouTube player; "show_video"
 * opens the screen on the video.
 */
public class ExerciseInfoActivity extends BaseActivity2 implements View.OnClickListener {
    public static final String YOUTUBE_DEVELOPER_KEY = "YOUR_YOUTUBE_DEVELOPER_KEY";
    /**
     * Position in actions, kept between 0 and size - 1 by showExercise.
     */
    public int index;
    public List<Action> actions;
    public ExerciseAnimator animator;
    public ExerciseVo currentAction;
    public String videoUrl;
    public RelativeLayout imageContainer;
    public View videoButtonLayout;
    public ImageView videoIconView;
    public TextView videoTextView;
    public ViewGroup nativeAdLayout;
    /**
     * Set once the inline player has initialized; null until then.
     */
    public YouTubePlayer youTubePlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_info);
        // Required: showExercise reads the size of this list.
        actions = (List<Action>) getIntent().getSerializableExtra("data");
        index = getIntent().getIntExtra("index", 0);
        imageContainer = findViewById(R.id.ly_image);
        videoButtonLayout = findViewById(R.id.ly_video_btn);
        videoIconView = findViewById(R.id.iv_video);
        videoTextView = findViewById(R.id.tv_video);
        nativeAdLayout = findViewById(R.id.native_ad_layout);
        findViewById(R.id.btn_previous).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(new ExerciseInfoPrimaryListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new ExerciseInfoActionListener(this));
        videoButtonLayout.setOnClickListener(new VideoToggleListener(this));
        showExercise();
        // Shown first, so videoUrl is set before the click opens the video.
        if (getIntent().getBooleanExtra("show_video", false)) {
            videoButtonLayout.performClick();
        }
    }

    public void showExercise() {
        // The index stays within the workout, so previous and next stop at its ends.
        index = Math.max(0, Math.min(index, actions.size() - 1));
        // With an empty list the clamp gives max(0, min(index, -1)) = 0, and nothing is shown.
        if (actions.isEmpty()) {
            return;
        }
        Action action = actions.get(index);
        // vo is null when the id has no exercise; then the texts keep their previous content and
        // there is no video.
        ExerciseVo vo = ExercisesUtils.getInstance(this).exercises.get(action.actionId);
        currentAction = vo;
        // Cleared first, so an exercise without a video hides the button instead of keeping the
        // previous link.
        videoUrl = null;
        if (vo != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(vo.name);
            ((TextView) findViewById(R.id.tv_detail)).setText(vo.introduction);
            StringBuilder tips = new StringBuilder();
            if (vo.coachTips != null) {
                for (GuideTips tip : vo.coachTips) {
                    tips.append(tip.tips).append('\n');
                }
            }
            ((TextView) findViewById(R.id.tv_tips)).setText(tips.toString().trim());
            videoUrl = VideoUrls.getInstance(this).getVideoUrl(vo);
        }
        showVideoButton();
        ((TextView) findViewById(R.id.tv_pos_curr)).setText((index + 1) + "/" + actions.size());
        // The previous animation is stopped before a new one takes the same image view.
        if (animator != null) {
            animator.stop(false);
        }
        ImageView imageView = findViewById(R.id.iv_exercise);
        animator = new ExerciseAnimator(this, imageView, TimeUtils.buildItemList(this, 0, action.actionId),
                TimeUtils.dpToPx(this, 276f), TimeUtils.dpToPx(this, 242f), "exerciseinfo");
        animator.showNextFrame();
        animator.setPaused(false);
    }

    @Override
    public void onClick(View view) {
        // Stepping from the video goes back to the animation first.
        if (imageContainer.getVisibility() != View.VISIBLE) {
            videoButtonLayout.performClick();
        }
        // Any click other than next steps back; the clamp in showExercise stops at either end.
        index += view.getId() == R.id.btn_next ? 1 : -1;
        showExercise();
    }

    /**
     * Back to the workout, unless the screen is already closing.
     */
    public void finishIfDone() {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * The animation mode: the video button (shown when the exercise has a video), the image, and the
     * native ad under it.
     */
    public void showVideoButton() {
        videoButtonLayout.setBackgroundResource(R.drawable.bg_video_btn);
        videoIconView.setImageResource(R.drawable.ic_video);
        videoTextView.setText(R.string.player_video);
        // An empty or null link hides the video button.
        videoButtonLayout.setVisibility(TextUtils.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);
        imageContainer.setVisibility(View.VISIBLE);
        findViewById(R.id.ly_video).setVisibility(View.GONE);
        // The native ad is loaded again each time the animation mode shows, so on every step
        // through the workout.
        MixedNativeAd.getInstance().listener = new VideoPlayerCallback(this);
        MixedNativeAd.getInstance().load(this);
    }

    /**
     * Plays the exercise's video inline: the YouTube player fragment takes the video area and loads
     * the video id of the link ("v").
     */
    public void initVideoPlayer() {
        findViewById(R.id.ly_video).setVisibility(View.VISIBLE);
        YouTubePlayerSupportFragment fragment = YouTubePlayerSupportFragment.newInstance();
        // commitNow attaches the fragment at once, before initialize is called on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.ly_video, fragment).commitNow();
        fragment.initialize(YOUTUBE_DEVELOPER_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                youTubePlayer = player;
                player.setPlayerStateChangeListener(new PlayerInitListener());
                // Only the "v" query parameter is passed as the video id; a link without it gives
                // null.
                player.loadVideo(Uri.parse(videoUrl).getQueryParameter("v"));
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                // Back to the animation first, then the video opens outside the app.
                videoButtonLayout.performClick();
                playVideo(currentAction);
            }
        });
    }

    /**
     * Opens the exercise's video in the YouTube app, else in any app that shows the link.
     */
    public void playVideo(ExerciseVo vo) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VideoUrls.getInstance(this).getVideoUrl(vo)));
        try {
            // The copy targets the YouTube app; if it is not installed startActivity throws, and
            // the plain intent lets any app that shows the link open it.
            startActivity(new Intent(intent).setPackage("com.google.android.youtube"));
        } catch (Exception e) {
            startActivity(intent);
        }
    }

    /**
     * Takes the states the player reports: at the video's end the animation comes back; on an error
     * too, and the video opens in the YouTube app or the browser instead.
     */
    public class PlayerInitListener implements YouTubePlayer.PlayerStateChangeListener {
        public void onLoading() {
        }

        public void onLoaded(String videoId) {
        }

        public void onAdStarted() {
        }

        public void onVideoStarted() {
        }

        public void onVideoEnded() {
            videoButtonLayout.performClick();
        }

        public void onError(YouTubePlayer.ErrorReason reason) {
            videoButtonLayout.performClick();
            playVideo(currentAction);
        }
    }

    @Override
    public void onDestroy() {
        if (animator != null) {
            animator.stop(true);
        }
        // The player is released only while the video mode is showing, that is while the image is
        // hidden.
        if (youTubePlayer != null && imageContainer.getVisibility() != View.VISIBLE) {
            youTubePlayer.release();
        }
        // The shared ad is destroyed along with this screen.
        MixedNativeAd.getInstance().destroy(this);
        super.onDestroy();
    }
}
