/*
 * Builds a StarsRatingView on the application context and checks its content description and
 * measured height after setting a 20 px star height and a 3.5 rating.
 */
package weightloss.loseweight.workout.fitness;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.my.target.nativeads.views.StarsRatingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build's Robolectric setup: a view of the app measures itself under the Android runtime. */
@RunWith(RobolectricTestRunner.class)
public class BuildSetupTest {
    @Test
    public void ratingViewMeasuresAndDescribesItsRating() {
        StarsRatingView view = new StarsRatingView(RuntimeEnvironment.getApplication());
        view.setStarHeight(20);
        view.setRating(3.5);
        // UNSPECIFIED is 0, so passing it as a whole spec means unspecified mode with size 0, and
        // the view picks its own height.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals("3.5", view.getContentDescription().toString());
        assertEquals(20, view.getMeasuredHeight());
    }
}
