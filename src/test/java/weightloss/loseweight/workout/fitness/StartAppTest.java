/*
 * Runs the app under Robolectric with native graphics. The test finds the launcher activity
 * through the package manager, builds it, and uses open to follow any activity it starts at once.
 * When the onboarding's finish button is present, the test clicks through to the goal screen and
 * back to reach the next screen. printTexts walks the visible view tree, and the last screen is
 * laid out and drawn into a bitmap saved as a PNG. The only assertion is that the shown activity
 * has a window.
 */
package weightloss.loseweight.workout.fitness;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): starts the app the way Android does, from the manifest's launcher
 * activity, prints the texts on its screen and saves a picture of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Test
    public void startsTheLauncherActivity() throws Exception {
        // MAIN plus LAUNCHER is the intent a home screen sends; the package restriction lets only
        // this app's activities match.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Takes the first match, so the manifest must declare a launcher activity or get(0) throws
        // IndexOutOfBoundsException.
        String name = found.get(0).activityInfo.name;
        Class<? extends Activity> launcher = Class.forName(name).asSubclass(Activity.class);
        // The intent gets an explicit component, so the activity's getIntent still carries the
        // launch action and category; setup runs it through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(launcher, launch.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
        // Drains work posted to the main looper during startup, so an activity started from it is
        // recorded before the check below.
        ShadowLooper.idleMainLooper();
        Activity shown = activity;
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("Started " + name + (next == null ? "" : ", which opened " + next.getComponent().getClassName()));
        if (next != null) shown = open(next);
        if (shown.findViewById(R.id.btFinish) != null) {
            // A first run opens the onboarding: its finish button opens the goal screen, whose save opens the main screen.
            printTexts(shown.getWindow().getDecorView());
            shown.findViewById(R.id.btFinish).performClick();
            // The finish button starts the goal screen for a result, so the intent is read from
            // the for-result queue rather than getNextStartedActivity.
            Intent goal = org.robolectric.Shadows.shadowOf(shown).getNextStartedActivityForResult().intent;
            Activity goalScreen = open(goal);
            goalScreen.findViewById(R.id.btn_save).performClick();
            // Hands the goal screen's result code, with no data, to the onboarding's
            // onActivityResult; the onboarding then starts the screen that is read next.
            org.robolectric.Shadows.shadowOf(shown).receiveResult(goal, org.robolectric.Shadows.shadowOf(goalScreen).getResultCode(), null);
            next = org.robolectric.Shadows.shadowOf(shown).getNextStartedActivity();
            System.out.println("Tapped through the onboarding, which opened " + next.getComponent().getClassName());
            shown = open(next);
        }
        View root = shown.getWindow().getDecorView();
        // Exact 1080 by 1920 measure specs make the layout match the bitmap below, whatever
        // display Robolectric emulates.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        printTexts(root);
        // ARGB_8888 uses 4 bytes per pixel: 1080 × 1920 × 4 = 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; without a target folder,
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + png.getAbsolutePath());
        assertNotNull(shown.getWindow());
    }

    /**
     * The intent must name an explicit component, or getComponent returns null and this throws;
     * setup runs the activity to resumed, then the looper is drained as at start-up.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Depth-first in child order; the early return skips a hidden view's whole subtree, and
     * Buttons print too because they are TextViews.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
