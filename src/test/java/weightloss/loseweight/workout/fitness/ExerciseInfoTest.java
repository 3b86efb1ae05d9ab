/*
 * Drives the exercise details screen the way a user reaches it. A workout is started with the
 * extras the instructions screen passes, and its countdown service is run once and then frozen.
 * The info button on the first exercise then yields the intent that builds the details activity.
 * Tests check the title, description, position counter and video toggle. The video-link tests
 * write a server config into preferences before a fresh link table is built from it. The shared
 * link table is cleared before each test, and the workout player's own video button is kept in a
 * field so tests can compare it with the details screen.
 */
package weightloss.loseweight.workout.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.lib.guidetips.ExercisesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.VideoUrls;
import app.settings2.AppPrefs;
import weightloss.loseweight.workout.fitness.service.CountDownService;
import weightloss.loseweight.workout.fitness.ui.ExerciseActivity;
import weightloss.loseweight.workout.fitness.ui.ExerciseInfoActivity;

/**
 * The exercise details screen opened from the workout player's info button (abs workout 1 starts with
 * Jumping Jacks, which has a video; the morning routine with Arm Circles, which has none), its inline
 * video through the YouTube player, and the video links with the server config's overrides.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseInfoTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by open to the workout player's video button for the first exercise, so a test can check
     * it against the details screen's video state.
     */
    private View playerVideoButton;

    @Before
    public void setUp() {
        // Clearing the shared link table makes the next use rebuild it from whatever config the
        // current test saved, not from one an earlier test left behind.
        VideoUrls.sharedInstance = null;
    }

    /** A workout started as the instructions start it opens its first exercise's details from the info button. */
    private ExerciseInfoActivity open(int type) {
        // The current type is saved as well as passed in the intent, so code that reads it from
        // preferences sees the same workout.
        AppPrefs.saveCurrentType(context, type);
        Intent start = new Intent(context, ExerciseActivity.class).putExtra("type", type)
                .putExtra("beginExercise", 0).putExtra("currentDay", 0).putExtra("fromInstruction", true);
        ExerciseActivity workout = Robolectric.buildActivity(ExerciseActivity.class, start).setup().get();
        // the timer service it starts shows the first exercise
        Intent service = shadowOf(workout).getNextStartedService();
        // Runs the service's start command once so the player shows the first exercise, then
        // cancels its timer so the countdown does not advance while the test idles.
        Robolectric.buildService(CountDownService.class, service).create().startCommand(0, 1).get().getTimer().cancel();
        // Idling runs the posted work that puts the exercise fragment into the layout before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View stage = workout.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getView();
        playerVideoButton = stage.findViewById(R.id.btn_video);
        stage.findViewById(R.id.iv_info).performClick();
        Intent intent = shadowOf(workout).getNextStartedActivity();
        // The workout may have started other activities first; this skips them until it reaches
        // the intent for the details screen.
        while (!ExerciseInfoActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(workout).getNextStartedActivity();
        }
        return Robolectric.buildActivity(ExerciseInfoActivity.class, intent).setup().get();
    }

    private String text(ExerciseInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void saveConfig(String json) {
        // Written with commit, not apply, so the value is already in preferences when the next
        // line builds the links.
        LocaleUtilsPackage.LocaleUtils.getPreferences(context).edit().putString("config_json", json).commit();
    }

    @Test
    public void detailsOfAnExerciseWithoutAVideoShowNoVideoAndStepThroughTheWorkout() {
        ExerciseInfoActivity activity = open(20);
        // Arm Circles has no video, so the player hides its own video button too.
        assertEquals(View.GONE, playerVideoButton.getVisibility());
        assertEquals("Arm Circles", text(activity, R.id.tv_title));
        // The description is the introduction of the exercise at index 15 of the shared exercise
        // list.
        assertEquals(ExercisesUtils.getInstance(context).exercises.get(15).introduction, text(activity, R.id.tv_detail));
        assertEquals("1/5", text(activity, R.id.tv_pos_curr));
        // the info button asks for the video: there is none, so no button and no link
        assertEquals(View.GONE, activity.videoButtonLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.imageContainer.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Next moves to the second of the five exercises, which has a video, so the toggle button
        // comes back.
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("Cat Cow Stretch", text(activity, R.id.tv_title));
        assertEquals("2/5", text(activity, R.id.tv_pos_curr));
        assertEquals(View.VISIBLE, activity.videoButtonLayout.getVisibility());

        // previous stops at the first exercise
        for (int i = 0; i < 2; i++) {
            // From position 2 the first click goes to 1 and the second leaves it there.
            activity.findViewById(R.id.btn_previous).performClick();
        }
        assertEquals("Arm Circles", text(activity, R.id.tv_title));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoToggleLoadsTheExercisesVideoIdIntoThePlayerAndBack() {
        ExerciseInfoActivity activity = open(14);
        assertEquals(View.VISIBLE, playerVideoButton.getVisibility());
        ViewGroup video = activity.findViewById(R.id.ly_video);
        // With a video the screen opens on the player, not the animation image.
        assertEquals(View.GONE, activity.imageContainer.getVisibility());
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals("Animation", activity.videoTextView.getText().toString());
        // The player view's first child reports its state as text: playing the exercise's video id
        // here, released after toggling back.
        assertEquals("playing yDSMdd8hiFg", ((TextView) video.getChildAt(0)).getText().toString());

        // The toggle swaps the two views: the image returns, the player is released and the label
        // changes to offer the video again.
        activity.videoButtonLayout.performClick();
        assertEquals(View.VISIBLE, activity.imageContainer.getVisibility());
        assertEquals(View.GONE, video.getVisibility());
        assertEquals("Video", activity.videoTextView.getText().toString());
        assertEquals("released", ((TextView) video.getChildAt(0)).getText().toString());
    }

    @Test
    public void videoUrlsTakeTheServerConfigsOverridesAndKeepTheDefaultsWhenItIsNoJson() {
        // Each key overrides one slot of a link group: url_1 is slot 0 of urls_full_body_1,
        // absUrl_4 slot 3 of urls_upper_body_1, full_body_3_7 slot 6 of urls_full_body_3 and
        // lower_body_3_2 slot 1 of urls_lower_body_3, all counted from one, while warm_up_5 lands
        // in slot 5 of urls_warm_up.
        saveConfig("{\"url\":{\"url_1\":\"https://www.youtube.com/watch?v=server1\","
                + "\"absUrl_4\":\"abs4\",\"full_body_3_7\":\"fb37\",\"warm_up_5\":\"warm5\",\"lower_body_3_2\":\"low32\"}}");
        VideoUrls urls = new VideoUrls(context);
        assertEquals("https://www.youtube.com/watch?v=server1", urls.urlGroups.get("urls_full_body_1")[0]);
        assertEquals("abs4", urls.urlGroups.get("urls_upper_body_1")[3]);
        assertEquals("fb37", urls.urlGroups.get("urls_full_body_3")[6]);
        assertEquals("warm5", urls.urlGroups.get("urls_warm_up")[5]);
        assertEquals("low32", urls.urlGroups.get("urls_lower_body_3")[1]);
        // Jumping Jacks takes its 21-day challenge slot, which url_1 overrides
        assertEquals("https://www.youtube.com/watch?v=server1",
                urls.getVideoUrl(ExercisesUtils.getInstance(context).exercises.get(1)));

        // a config that is no JSON leaves the defaults
        saveConfig("{broken");
        // A new instance reads the broken config; building it throws nothing and slot 0 keeps its
        // default link.
        assertEquals("https://www.youtube.com/watch?v=yDSMdd8hiFg", new VideoUrls(context).urlGroups.get("urls_full_body_1")[0]);
    }

    @Test
    public void aVideoThePlayerCannotPlayOpensWithTheViewIntent() {
        // A short youtu.be link replaces slot 0, the link Jumping Jacks uses, and the player
        // cannot play it.
        saveConfig("{\"url\":{\"url_1\":\"https://youtu.be/server1\"}}");
        ExerciseInfoActivity activity = open(14);

        // the player reports the error: back to the animation, and the link goes to the YouTube app
        assertEquals(View.VISIBLE, activity.imageContainer.getVisibility());
        // Opening the screen already triggered the fallback: the player's error returns the image
        // and sends the link out as a view intent aimed at the YouTube app package.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("https://youtu.be/server1", sent.getDataString());
        assertEquals("com.google.android.youtube", sent.getPackage());
    }
}
