/*
 * Lays out a full-screen image with a close button and an optional age-restriction label. The
 * image view (id 256) is centered, and the other children are placed by RelativeLayout rules
 * relative to it: the close button at its right and top edges, the label at its left and top.
 * setImages stores a landscape and a portrait bitmap. Each onMeasure picks the one that suits the
 * current space, scales it down to fit, and writes its size into the image's layout params before
 * the parent measures the children.
 */
package com.my.target.core.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.my.target.core.resources.BitmapResources;
import com.my.target.core.ui.views.controls.IconButton;

public class FSImageView extends RelativeLayout {
    private final int imageViewId = 256;
    private ImageView imageView;
    private LayoutParams imageParams;
    private IconButton closeButton;
    private LayoutParams closeButtonParams;
    private Bitmap portraitImage;
    private Bitmap landscapeImage;
    private BorderedTextView ageRestrictionsView;
    private LayoutParams ageRestrictionsParams;

    public FSImageView(Context context) {
        super(context);
        setBackgroundColor(0);
        this.imageView = new ImageView(getContext());
        this.imageView.setId(256);
        this.imageParams = new LayoutParams(-2, -2);
        // Rule 13 is CENTER_IN_PARENT.
        this.imageParams.addRule(13);
        this.imageView.setLayoutParams(this.imageParams);
        addView(this.imageView);
        this.closeButton = new IconButton(context);
        // A 28dp close icon built from the library's resources serves until setImages supplies
        // one.
        this.closeButton.setBitmap(BitmapResources.getCloseIcon((int) TypedValue.applyDimension(1, 28.0f, context.getResources().getDisplayMetrics())), Boolean.valueOf(false));
        this.closeButtonParams = new LayoutParams(-2, -2);
        // Rules 7 and 6 align the button's right and top edges with those of the image view.
        this.closeButtonParams.addRule(7, 256);
        this.closeButtonParams.addRule(6, 256);
        this.closeButton.setLayoutParams(this.closeButtonParams);
        addView(this.closeButton);
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(1, (float) dp, getContext().getResources().getDisplayMetrics());
    }

    public final IconButton getCloseButton() {
        return this.closeButton;
    }

    public final ImageView getImageView() {
        return this.imageView;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Requests a new pass so onMeasure can pick the bitmap for the new orientation.
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (this.landscapeImage != null || this.portraitImage != null) {
            float availableWidth = (float) width;
            float availableHeight = (float) height;
            // Pick the image matching the current orientation, falling back to the other one
            Bitmap bitmap = availableWidth / availableHeight > 1.0f ? this.landscapeImage : this.portraitImage;
            if (bitmap == null) {
                bitmap = this.landscapeImage == null ? this.portraitImage : this.landscapeImage;
            }
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();
            // Images are only scaled down; an image that fits keeps its pixel size. Example:
            // 2000x1000 in 1080x1920 gives scale max(1.85, 0.52) = 1.85, so 1080x540.
            if (imageWidth > width || imageHeight > height) {
                float scale = Math.max(((float) bitmap.getWidth()) / availableWidth, ((float) bitmap.getHeight()) / availableHeight);
                imageWidth = (int) (((float) imageWidth) / scale);
                imageHeight = (int) (((float) imageHeight) / scale);
            }
            this.imageView.setImageBitmap(bitmap);
            this.imageParams.width = imageWidth;
            this.imageParams.height = imageHeight;
        }
        // The params change before super.onMeasure so the image view is measured with its new size
        // in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAgeRestrictions(String str) {
        // The label is built once, and later calls only change its text.
        if (this.ageRestrictionsView == null) {
            this.ageRestrictionsView = new BorderedTextView(getContext());
            this.ageRestrictionsView.setBorder(1, -7829368);
            this.ageRestrictionsView.setPadding(dpToPx(2), 0, 0, 0);
            this.ageRestrictionsParams = new LayoutParams(-2, -2);
            LayoutParams layoutParams = this.ageRestrictionsParams;
            int margin = dpToPx(10);
            layoutParams.leftMargin = margin;
            layoutParams.topMargin = margin;
            // Rules 5 and 6 align the label's left and top edges with the image, offset by the
            // 10dp margins.
            this.ageRestrictionsParams.addRule(5, 256);
            this.ageRestrictionsParams.addRule(6, 256);
            this.ageRestrictionsView.setLayoutParams(this.ageRestrictionsParams);
            this.ageRestrictionsView.setTextColor(-1118482);
            // Replaces the border set above with one that has a 3dp corner radius.
            this.ageRestrictionsView.setBorder(1, -1118482, dpToPx(3));
            this.ageRestrictionsView.setBackgroundColor(1711276032);
            addView(this.ageRestrictionsView);
        }
        this.ageRestrictionsView.setText(str);
    }

    public void setImages(Bitmap landscapeImage, Bitmap portraitImage, Bitmap closeIcon) {
        this.landscapeImage = landscapeImage;
        this.portraitImage = portraitImage;
        if (closeIcon != null) {
            this.closeButton.setBitmap(closeIcon, Boolean.valueOf(true));
            LayoutParams layoutParams = this.closeButtonParams;
            // Uses the button's last measured width, which is 0 if the button has not been
            // measured yet.
            int measuredWidth = -this.closeButton.getMeasuredWidth();
            layoutParams.bottomMargin = measuredWidth;
            layoutParams.leftMargin = measuredWidth;
        }
        requestLayout();
    }
}
