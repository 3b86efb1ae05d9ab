/*
 * Drives a three-step rating flow. showRate opens a dialog with five stars unless the locale is
 * Indonesian. StarClickListener keeps rating in step with the stars and calls showResult, which
 * updates the tip text and the rate button. Pressing rate sends a rating of 5 to asdForReview and
 * ratings of 1 to 4 to askForFeedback; each opens a second dialog whose buttons are handled by the
 * separate listener classes. The star and tip fields are set only inside showRate, so the
 * listeners and showResult rely on it having built the view first.
 */
package rate;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.analytics.Tracker;
import app.callback.ActionCallback;
import app.dialog.ThemedAlertDialog;

import java.util.Locale;

import weightloss.loseweight.workout.fitness.R;

public class RateDialog {
    public ImageButton star1;
    public ImageButton star2;
    public ImageButton star3;
    public ImageButton star4;
    public ImageButton star5;
    /**
     * Hint shown while no star is chosen; it slides out when the first star is picked.
     */
    public TextView tipView;
    public TextView resultTip;
    /**
     * Star count from 0 to 5. A value of 0 means no choice yet and keeps the rate button disabled.
     */
    public int rating = 0;
    public Button rateButton;

    /**
     * The id is written to the shared Tracker singleton when the object is created, so it is set
     * before showRate sends any event from this instance.
     */
    public RateDialog(String trackingId) {
        Tracker.getInstance().trackingId = trackingId;
    }

    /**
     * Any exception while building or showing the dialog is caught and reported with
     * sendException, so the caller sees nothing shown rather than a crash.
     */
    public void showRate(final Context context, final ActionCallback callback) {
        try {
            // Both the JVM default locale and the resources' configured locale are checked. A
            // match in either one suppresses the dialog.
            boolean indonesian = isIndonesian(Locale.getDefault());
            if (!indonesian) {
                Configuration configuration = context.getResources().getConfiguration();
                indonesian = configuration != null && isIndonesian(configuration.locale);
            }
            if (!indonesian) {
                // the rate dialog is not shown for Indonesian locales
                Tracker.getInstance().sendEvent(context, "AppRate_new", "Show", "", null);
                AlertDialog.Builder builder = new ThemedAlertDialog(context);
                final View view = LayoutInflater.from(context).inflate(R.layout.lib_dialog_rate, null);
                builder.setView(view);
                // The dialog is created before the listeners so the anonymous listeners can
                // capture it as a final local and dismiss it.
                final AlertDialog dialog = builder.create();
                tipView = view.findViewById(R.id.rate_tip);
                resultTip = view.findViewById(R.id.rate_result_tip);
                final Button button2 = view.findViewById(R.id.btn_cancel);
                button2.setText(context.getString(R.string.lib_new_five_stars_close).toUpperCase());
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.getInstance().sendEvent(context, "AppRate_new", "Show", "cancle", null);
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
                // The rate button starts disabled and grey. showResult, or RateAnimationListener
                // after the slide, enables it once rating is above zero.
                rateButton = view.findViewById(R.id.btn_rate);
                rateButton.setEnabled(false);
                rateButton.setTextColor(0xffbdbdbd);
                rateButton.setText(context.getString(R.string.lib_rate).toUpperCase());
                rateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first dialog is dismissed before the follow-up dialog is built, so
                        // only one of them is on screen at a time.
                        dialog.dismiss();
                        if (rating > 4) {
                            // 5 stars
                            asdForReview(context, callback);
                        } else {
                            // fewer than 5 stars
                            askForFeedback(context, callback);
                        }
                    }
                });
                // One listener instance serves all five stars and tells them apart by view id.
                StarClickListener onStarClickListener = new StarClickListener();
                star1 = view.findViewById(R.id.rate_star_1);
                star2 = view.findViewById(R.id.rate_star_2);
                star3 = view.findViewById(R.id.rate_star_3);
                star4 = view.findViewById(R.id.rate_star_4);
                star5 = view.findViewById(R.id.rate_star_5);
                star1.setOnClickListener(onStarClickListener);
                star2.setOnClickListener(onStarClickListener);
                star3.setOnClickListener(onStarClickListener);
                star4.setOnClickListener(onStarClickListener);
                star5.setOnClickListener(onStarClickListener);
                dialog.show();
            }
        } catch (Exception e) {
            // A failure is reported under the "NewRateManager/showRate" label and printed.
            Tracker.getInstance().sendException(context, "NewRateManager/showRate", e, false);
            e.printStackTrace();
        }
    }


    /**
     * Tapping the star equal to the current rating lowers rating by one and dims only that star.
     * Tapping any other star sets rating to that star and redraws all five. For example, from
     * rating 3, tapping star 3 gives rating 2 with stars 1 and 2 lit, and tapping star 5 then
     * gives rating 5 with all five lit.
     */
    public class StarClickListener implements View.OnClickListener {
        StarClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Set only when moving from 0 to a positive rating, so the slide plays only for the
            // first choice.
            boolean animate = false;
            int id = view.getId();
            if (id == R.id.rate_star_1) {
                // From rating 1, tapping star 1 brings rating back to 0, and showResult then
                // restores the hint and disables the rate button.
                if (rating == 1) {
                    rating--;
                    star1.setImageResource(R.drawable.lib_rate_star);
                } else {
                    if (rating == 0) {
                        animate = true;
                    }
                    rating = 1;
                    star1.setImageResource(R.drawable.lib_rate_star_on);
                    star2.setImageResource(R.drawable.lib_rate_star);
                    star3.setImageResource(R.drawable.lib_rate_star);
                    star4.setImageResource(R.drawable.lib_rate_star);
                    star5.setImageResource(R.drawable.lib_rate_star);
                }
            } else if (id == R.id.rate_star_2) {
                if (rating == 2) {
                    rating--;
                    star2.setImageResource(R.drawable.lib_rate_star);
                } else {
                    if (rating == 0) {
                        animate = true;
                    }
                    rating = 2;
                    star1.setImageResource(R.drawable.lib_rate_star_on);
                    star2.setImageResource(R.drawable.lib_rate_star_on);
                    star3.setImageResource(R.drawable.lib_rate_star);
                    star4.setImageResource(R.drawable.lib_rate_star);
                    star5.setImageResource(R.drawable.lib_rate_star);
                }
            } else if (id == R.id.rate_star_3) {
                if (rating == 3) {
                    rating--;
                    star3.setImageResource(R.drawable.lib_rate_star);
                } else {
                    if (rating == 0) {
                        animate = true;
                    }
                    rating = 3;
                    star1.setImageResource(R.drawable.lib_rate_star_on);
                    star2.setImageResource(R.drawable.lib_rate_star_on);
                    star3.setImageResource(R.drawable.lib_rate_star_on);
                    star4.setImageResource(R.drawable.lib_rate_star);
                    star5.setImageResource(R.drawable.lib_rate_star);
                }
            } else if (id == R.id.rate_star_4) {
                if (rating == 4) {
                    rating--;
                    star4.setImageResource(R.drawable.lib_rate_star);
                } else {
                    if (rating == 0) {
                        animate = true;
                    }
                    rating = 4;
                    star1.setImageResource(R.drawable.lib_rate_star_on);
                    star2.setImageResource(R.drawable.lib_rate_star_on);
                    star3.setImageResource(R.drawable.lib_rate_star_on);
                    star4.setImageResource(R.drawable.lib_rate_star_on);
                    star5.setImageResource(R.drawable.lib_rate_star);
                }
            } else if (id == R.id.rate_star_5) {
                if (rating == 5) {
                    rating--;
                    star5.setImageResource(R.drawable.lib_rate_star);
                } else {
                    if (rating == 0) {
                        animate = true;
                    }
                    rating = 5;
                    star1.setImageResource(R.drawable.lib_rate_star_on);
                    star2.setImageResource(R.drawable.lib_rate_star_on);
                    star3.setImageResource(R.drawable.lib_rate_star_on);
                    star4.setImageResource(R.drawable.lib_rate_star_on);
                    star5.setImageResource(R.drawable.lib_rate_star_on);
                }
            } else {
                // A click from any view other than the five stars changes nothing and skips
                // showResult.
                return;
            }

            // The outer instance is passed explicitly because showResult is static.
            showResult(RateDialog.this, view.getContext(), animate);
        }
    }

    /**
     * Maps rating to a tip text and color: 1 and 2 use the red 0xFFFD6376, while 3 to 5 use teal
     * 0xFF009688. A rating of 0 restores the initial state instead.
     */
    public static void showResult(RateDialog rateDialog, Context context, boolean animate) {
        // A rating outside 0 to 5 would leave the text empty and the color unchanged.
        String str = "";
        int i = rateDialog.rating;
        // Reset path: the hint is shown again and the button is greyed out, with no animation.
        if (i == 0) {
            rateDialog.tipView.setVisibility(View.VISIBLE);
            rateDialog.resultTip.setVisibility(View.INVISIBLE);
            rateDialog.rateButton.setEnabled(false);
            rateDialog.rateButton.setTextColor(0xFFbdbdbd);
            return;
        }
        if (i == 1) {
            str = context.getString(R.string.lib_rate_hate_it);
            rateDialog.resultTip.setTextColor(0XFFFD6376);
        } else if (i == 2) {
            str = context.getString(R.string.lib_rate_dislike);
            rateDialog.resultTip.setTextColor(0XFFFD6376);
        } else if (i == 3) {
            str = context.getString(R.string.lib_rate_it_is_ok);
            rateDialog.resultTip.setTextColor(0XFF009688);
        } else if (i == 4) {
            str = context.getString(R.string.lib_rate_like_it);
            rateDialog.resultTip.setTextColor(0XFF009688);
        } else if (i == 5) {
            str = context.getString(R.string.lib_rate_love_it);
            rateDialog.resultTip.setTextColor(0XFF009688);
        }
        rateDialog.resultTip.setText(str);
        if (animate) {
            // The offsets are in pixels, taken from the views' current laid-out widths. With a
            // width of 300, tipView moves from 0 to -300 while resultTip moves from 300 to 0, each
            // over 600 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, -rateDialog.tipView.getWidth(), 0.0f, 0.0f);
            translateAnimation.setDuration(600);
            rateDialog.tipView.startAnimation(translateAnimation);
            TranslateAnimation translateAnimation2 = new TranslateAnimation(rateDialog.resultTip.getWidth(), 0.0f, 0.0f, 0.0f);
            translateAnimation2.setDuration(600);
            // Only the result tip's animation carries the listener, so the visibility swap and
            // button enable happen once, when it ends.
            translateAnimation2.setAnimationListener(new RateAnimationListener(rateDialog));
            rateDialog.resultTip.startAnimation(translateAnimation2);
            // Returning here defers enabling the button until RateAnimationListener runs at the
            // end of the slide.
            return;
        }
        // Non-animated path, taken when changing between two nonzero ratings while the result tip
        // is already in place.
        rateDialog.tipView.setVisibility(View.INVISIBLE);
        rateDialog.resultTip.setVisibility(View.VISIBLE);
        rateDialog.rateButton.setEnabled(true);
        rateDialog.rateButton.setTextColor(0XFF009688);
    }

    /**
     * Asks the user to rate the app on Google Play.
     *
     * @param context active context
     * @param callback action callback
     */
    private void asdForReview(final Context context, final ActionCallback callback) {
        // Reached only for a rating of 5. Like the other dialogs, a failure is caught and reported
        // under its own label.
        try {
            Tracker.getInstance().sendEvent(context, "AppRate_new", "Like", "", null);
            AlertDialog.Builder builder = new ThemedAlertDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.lib_dialog_rate_to_google_play, null);
            builder.setView(view);
            final AlertDialog dialog = builder.create();
            Button cancel = view.findViewById(R.id.btn_cancel);
            cancel.setText(context.getString(R.string.lib_cancel).toUpperCase());
            // Both button listeners receive this new dialog, not the first one, so each dismisses
            // the review dialog itself.
            cancel.setOnClickListener(new ReviewCancelListener(this, dialog, callback, context));
            Button rateBtn = view.findViewById(R.id.btn_rate);
            rateBtn.setText(context.getString(R.string.lib_rate_on_google).toUpperCase());
            rateBtn.setOnClickListener(new PlayStoreListener(this, dialog, context, callback));
            dialog.show();
        } catch (Exception e) {
            Tracker.getInstance().sendException(context, "NewRateManager/asdForReview", e, false);
            e.printStackTrace();
        }
    }

    /**
     * Reached for ratings 1 to 4. The five option checkboxes are passed to FeedbackSubmitListener
     * along with the dialog, context and callback.
     */
    private void askForFeedback(final Context context, final ActionCallback callback) {
        try {
            Tracker.getInstance().sendEvent(context, "AppRate_new", "DoNotLike", "", null);
            AlertDialog.Builder builder = new ThemedAlertDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.lib_dialog_rate_feedback, null);
            builder.setView(view);
            final AlertDialog dialog = builder.create();
            CheckBox cb1 = view.findViewById(R.id.feedback_option_1);
            CheckBox cb2 = view.findViewById(R.id.feedback_option_2);
            CheckBox cb3 = view.findViewById(R.id.feedback_option_3);
            CheckBox cb4 = view.findViewById(R.id.feedback_option_4);
            CheckBox cb5 = view.findViewById(R.id.feedback_option_5);

            Button cancel = view.findViewById(R.id.btn_cancel);
            cancel.setText(context.getString(R.string.lib_cancel).toUpperCase());
            cancel.setOnClickListener(new FeedbackCancelListener(this, dialog, callback, context));

            Button submit = view.findViewById(R.id.btn_submit);
            submit.setText(context.getString(R.string.lib_five_stars_submit).toUpperCase());
            submit.setOnClickListener(new FeedbackSubmitListener(this, dialog, context, cb1, cb2, cb3, cb4, cb5, callback));
            dialog.show();
        } catch (Exception e) {
            Tracker.getInstance().sendException(context, "NewRateManager/askForFeedback", e, false);
            e.printStackTrace();
        }
    }

    /**
     * A null locale or any exception gives false. Examples: a locale with language "in" returns
     * true through the language test, one with country "ID" returns true through the country test,
     * and language "en" with country "US" returns false.
     */
    public static boolean isIndonesian(Locale locale) {
        if (locale == null) {
            return false;
        }
        try {
            String country = locale.getCountry();
            String language = locale.getLanguage();
            if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase("ID")) {
                return true;
            }
            // The language is lower-cased with the default locale before the prefix test, so a
            // code in any letter case matches.
            return !TextUtils.isEmpty(language) && language.toLowerCase().startsWith("in");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
