/*
 * A CardView that stacks a full-size RoundedImageView and a full-size gradient overlay view.
 * setRadius is the single point that keeps the card, the image mask and the overlay's corner radii
 * in sync. The gradient is rebuilt whenever the radius actually changes. Images come from a
 * resource, from Glide by resource id, or from TimeUtils.loadImage by URI.
 */
package app.workout.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import app.util.TimeUtils;

import weightloss.loseweight.workout.fitness.R;

public class RoundedCardView extends CardView {
    public RoundedImageView image;

    public View gradientView;
    public int shadowElevation;

    public RoundedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The elevation is kept for setShowShadow; the card starts with no elevation.
        shadowElevation = (int) context.getResources().getDimension(R.dimen.explore_view_elevation);

        // This runs before initViews, so image is still null here; setRadius guards that, and
        // setGradient returns early because gradientColors is still null.
        setRadius(0f);
        setCardElevation(0f);

        // On API 21 and above the card background is transparent; below that it is white.
        if (Build.VERSION.SDK_INT >= 21) {
            setCardBackgroundColor(Color.TRANSPARENT);
        } else {
            setCardBackgroundColor(Color.WHITE);
        }
        initViews(context);
        setPreventCornerOverlap(false);
        setUseCompatPadding(false);
    }

    public void initViews(Context context) {
        initImage(context);
        gradientView = new View(context);
        gradientView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(gradientView);
    }

    public int[] gradientColors;


    public void setDrawable(int resId) {
        try {
            Glide.with(getContext()).load(resId).centerCrop().into(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The colours array is read as [orientation flag, start, end]: a flag of 0 gives a
     * top-to-bottom gradient and any other value left-to-right. Arrays of any other length are
     * stored but draw nothing.
     */
    public void setGradient(int[] colors) {
        this.gradientColors = colors;
        if (colors != null && gradientView != null) {
            GradientDrawable gradientDrawable = null;
            if (colors.length == 3) {
                GradientDrawable.Orientation orientation;
                if (colors[0] == 0) {
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                } else {
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                }
                gradientDrawable = new GradientDrawable(orientation,
                        new int[]{colors[1], colors[2]});
            }
            if (gradientDrawable != null) {
                float radius = getRadius();

                // The eight values are x and y radii for each of the four corners, so the overlay
                // matches the card's current corner radius.
                gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                gradientView.setBackground(gradientDrawable);
            }
        }
    }

    public boolean maxRadius;

    public void setMaxRadius(boolean maxRedius) {
        this.maxRadius = maxRedius;
        if (maxRedius) {
            // This reads the layout params, so they must already be set. Only positive pixel sizes
            // count; MATCH_PARENT and WRAP_CONTENT are negative and leave the radius unchanged.
            int w = getLayoutParams().width;
            int h = getLayoutParams().height;

            if (maxRadius && w > 0 && h > 0) {
                // Half the shorter side makes the card a pill or a circle; for example, 120x80
                // gives radius 40. The integer division drops a half pixel for odd sizes.
                setRadius(Math.min(w, h) / 2);
            }
        }

    }

    public void initImage(Context context) {
        image = new RoundedImageView(context);
        image.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(image);
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
    }

    public void setImage(String uri) {
        if (!TextUtils.isEmpty(uri) && image != null) {
            try {
                TimeUtils.loadImage(getContext(), uri).centerCrop().into(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setRadius(float radius) {
        // The old radius is captured so the gradient is rebuilt only when the radius really
        // changes.
        float originR = getRadius();
        super.setRadius(radius);
        if (image != null) {
            image.setRadus(radius);
        }
        if (originR != radius) {
            setGradient(gradientColors);
        }
    }

    public void setShowShadow(boolean show) {
        setCardElevation(show ? shadowElevation : 0f);
    }
}
