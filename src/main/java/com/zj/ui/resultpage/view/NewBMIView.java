/*
 * Draws a horizontal BMI scale as a custom Android view: six coloured pill-shaped segments,
 * threshold numbers beneath them, a unit label, a text label for the current BMI category, and a
 * vertical marker with the value placed along the bar. onMeasure turns the measured width into
 * segment bounds, builds the four paints and works out the height and top padding. onDraw uses all
 * of these, so it depends on a measure pass having run first. setBMIValue rounds the value, picks
 * the category index and asks for a redraw. Lazy getters fill in density-scaled sizes and default
 * colours whenever a field is zero or empty.
 */
package com.zj.ui.resultpage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import ResourceUtilsPackage.TextJoiner;

import weightloss.loseweight.workout.fitness.R;

import java.math.BigDecimal;

public class NewBMIView extends View {
    //Canvas
    public Paint paint;// unit text
    public Paint xCoordinatePaint;// coordinate text
    public Paint statePaint;// weight state text
    public Paint rulerPaint;// ruler and ruler value

    //颜色
    public String unitTextColor = "";// unit text color
    public String xCoordinateColor = "";// coordinate text color
    public String rulerColor = "";// ruler color
    public String viewBackGroundColor = "";// background color of the view

    //尺寸
    public float unitTextSize;// unit text size
    public float xCoordinateSize;// coordinate text size

    // width and height of the BMI View
    public float viewHeight;
    public int viewWidth;

    // 刻度
    public float rulerWidth;// width of ruler
    public float rulerOffsetHeight;// vertical offset of ruler from the bar
    public float rulerTextOffsetHeight;// vertical offset of value from the ruler

    // 状态
    public int[] segmentColors;// color of segments of the bar

    // 变量
    public float[] segmentBounds = new float[12];// left and right bounds of each segment of the bar
    public float barHeight;// height of the bar
    public float stateTextSize;// text size for weight state
    public float rulerValueTextSize;// text size for ruler value
    public float topPadding;// top padding of the view
    public float cursorY = 0;// current drawing position
    /**
     * There are five gaps between six segments, so the default leaves 4.5% of the width blank; at
     * 1000 px wide each gap is 9 px.
     */
    public float blankPercent = 0.009f;// blank width ratio in the bar
    /**
     * Set in onMeasure as viewWidth * blankPercent, and used in onDraw to centre threshold labels
     * inside the gaps.
     */
    public float segmentGap;// distance of two segments

    // BMI数据
    public int bmiLevel = 0;// index into levelLabels: 0: severelyUnderweight; 1: underweight; 2: healthy; 3: overweight; 4: moderateObese; 5: severeObese.
    /**
     * Holds the value already rounded to one decimal by setBMIValue; it is drawn as text and
     * positions the marker.
     */
    public float bmiValue = 0;
    public String unitLabel = "BMI(kg/m2)";// unit label of bmi
    public String veryUnderweightLabel = "Very severely underweight";
    public String[] levelLabels = {"Severely underweight", "Underweight", "healthy weight", "Overweight", "Moderately obese", "Severely obese"};
    public String veryObeseLabel = "Very severely obese";
    /**
     * Segment i covers thresholds[i] to thresholds[i + 1]; thresholdLabels holds the same seven
     * numbers as text, in matching order, for the axis.
     */
    public final float[] thresholds = new float[]{15, 16f, 18.5f, 25f, 30f, 35f, 40f};
    public final String[] thresholdLabels = {"15", "16", "18.5", "25", "30", "35", "40"};
    /**
     * Recorded in onDraw as the bar's reference line; the marker and the value text are placed
     * relative to it.
     */
    public float rulerY = 0;// vertical position of ruler
    public float density;// density of the device

    /**
     * Called from both constructors so that density is set before any lazy getter multiplies by
     * it. It also loads the localized labels and the six segment colours, whose order matches
     * levelLabels and the threshold intervals.
     */
    public final void loadResources(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        unitLabel = context.getString(R.string.rp_bmi_unit);
        veryUnderweightLabel = context.getString(R.string.rp_bmi_very_severely_underweight);
        levelLabels[0] = context.getString(R.string.rp_bmi_severely_underweight);
        levelLabels[1] = context.getString(R.string.rp_bmi_underweight);
        levelLabels[2] = context.getString(R.string.rp_bmi_healthy_weight);
        levelLabels[3] = context.getString(R.string.rp_bmi_overweight);
        levelLabels[4] = context.getString(R.string.rp_bmi_moderately_obese);
        levelLabels[5] = context.getString(R.string.rp_bmi_severely_obese);
        veryObeseLabel = context.getString(R.string.rp_bmi_very_severely_obese);
        segmentColors = new int[]{
                Color.rgb(176, 211, 205),//severely underweight
                Color.rgb(76, 108, 148),//underweight
                Color.rgb(117, 221, 119),//healthy weight
                Color.rgb(220, 230, 130),//overweight
                Color.rgb(254, 181, 70),//moderately obese
                Color.rgb(234, 68, 78),//severely obese
        };
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw background
        Paint bgPaint = new Paint();
        // Color.parseColor throws IllegalArgumentException on a malformed string; null or empty
        // values are already replaced by the getter's default.
        bgPaint.setColor(Color.parseColor(getViewBackGroundColor()));
        canvas.drawRect(0, 0, viewWidth, viewHeight, bgPaint);

        //part1 BMI unit
        cursorY = topPadding;
        // Baseline is topPadding plus font spacing minus descent, so the text's descent ends
        // exactly one font spacing below topPadding.
        cursorY += (paint.getFontSpacing() - paint.descent());
        // Levels 0 to 2 are the left-hand segments, so the unit label goes to the right edge;
        // higher levels put it at the left edge instead.
        if (bmiLevel <= 2) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(unitLabel, viewWidth, cursorY, paint);
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(unitLabel, 0, cursorY, paint);
        }

        // part2 BMI bar
        cursorY += paint.descent();
        // Saved before cursorY moves on; each segment reaches barHeight / 1.8 above this line and
        // barHeight below it.
        rulerY = cursorY;
        for (int i = 0; i < segmentColors.length; i++) {
            //分段设置颜色
            Paint bmiSegPaint = new Paint();
            bmiSegPaint.setColor(segmentColors[i]);
            //draw segment bar
            RectF rect = new RectF(segmentBounds[2 * i], cursorY - barHeight / 1.8f, segmentBounds[2 * i + 1], cursorY + barHeight);
            // Start and end colours are the same, so the gradient paints a flat colour.
            bmiSegPaint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.top, segmentColors[i], segmentColors[i], Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, (rect.height()) / 2, (rect.height()) / 2, bmiSegPaint);//绘制圆角矩形
        }

        //part3 BMI Coordinate
        cursorY += barHeight;
        cursorY += xCoordinatePaint.getFontSpacing();
        // Draws labels 0 to 5 at each segment's left edge: the first left-aligned at 0, the rest
        // centred in the gap before their segment. The seventh label is drawn after the loop,
        // right-aligned to the last right bound.
        for (int i = 0; i < segmentColors.length; i++) {
            if (i == 0) {
                xCoordinatePaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(thresholdLabels[i], segmentBounds[i * 2], cursorY, xCoordinatePaint);
            } else {
                //draw thresholdBMIValues 第一个左侧对齐，最后一个右侧对齐，中间居中
                xCoordinatePaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(thresholdLabels[i], segmentBounds[i * 2] - segmentGap / 2, cursorY, xCoordinatePaint);
            }
        }
        xCoordinatePaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(thresholdLabels[thresholdLabels.length - 1], segmentBounds[segmentBounds.length - 1], cursorY, xCoordinatePaint);

        //part4 BMI state
        cursorY += xCoordinatePaint.descent();
        statePaint.setTextAlign(Paint.Align.CENTER);
        cursorY += statePaint.getFontSpacing();
        try {
            // If loading the font file throws, the exception is swallowed and the paint keeps
            // whatever typeface it already had.
            Typeface tf = Typeface.createFromFile("/system/fonts/Roboto-Medium.ttf");
            statePaint.setTypeface(tf);
        } catch (Exception e) {
        }
        // This colour is overridden below when the value falls outside 15..40.
        statePaint.setColor(segmentColors[bmiLevel]);
        //draw state
        float stateY = cursorY + dpToPx(getContext(), 15.0f);//文字距刻度与坐标文字的间距
        String state;
        // These checks use the rounded bmiValue, while bmiLevel came from the unrounded input.
        // Below 15 bmiLevel is 0 and above 40 it is 5, but separate labels and colours replace
        // levelLabels here.
        if (bmiValue < thresholds[0]) {
            statePaint.setColor(Color.rgb(75, 51, 51));
            state = veryUnderweightLabel;
        } else if (bmiValue > thresholds[thresholds.length - 1]) {
            statePaint.setColor(Color.rgb(148, 148, 76));
            state = veryObeseLabel;
        } else {
            state = levelLabels[bmiLevel];
        }
        // viewWidth / 2 is integer division, so the label's centre can sit half a pixel left of
        // the true centre.
        canvas.drawText(state, viewWidth / 2, stateY, statePaint);

        //part5
        //draw ruler
        //刻度值的位置横坐标，代表刻度
        float valueX;
        // The marker is pinned to the left edge below 15 and to the right edge above 40; otherwise
        // it is placed within the segment of the current level.
        if (bmiValue < thresholds[0]) {
            valueX = 0;
        } else if (bmiValue > thresholds[thresholds.length - 1]) {
            valueX = viewWidth;
        } else {
            float left;
            float right;
            left = thresholds[bmiLevel];
            right = thresholds[bmiLevel + 1];
            float leftLimit;
            float rightLimit;
            leftLimit = segmentBounds[bmiLevel * 2];
            rightLimit = segmentBounds[bmiLevel * 2 + 1];
            // The fraction passed is the value's position inside its interval; for example, 22 in
            // level 2 gives (22 - 18.5) / (25 - 18.5) ≈ 0.54.
            valueX = TextJoiner.interpolate(rightLimit, leftLimit, ((bmiValue - left) / (right - left)), leftLimit);
        }

        //scheme1 rectangles + circles
        float left = valueX - getRulerWidth() / 2;
        float top = rulerY - getRulerOffsetHeight();
        float right = valueX + getRulerWidth() / 2;
        float bottom = rulerY + barHeight + getRulerOffsetHeight();

        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rect, (rect.height()) / 2, (rect.height()) / 2, rulerPaint);//绘制圆角矩形

        canvas.drawCircle(valueX, rulerY - getRulerOffsetHeight(), getRulerWidth() / 2f, rulerPaint);//上方的圆
        canvas.drawCircle(valueX, rulerY + barHeight + getRulerOffsetHeight(), getRulerWidth() / 2f, rulerPaint);//下方的圆
        //draw ruler value text
        float valueWidth = rulerPaint.measureText(bmiValue + "") / 2;
        if (valueX - valueWidth < 0) {
            rulerPaint.setTextAlign(Paint.Align.LEFT);
        } else if (valueX + valueWidth - viewWidth > 0) {
            rulerPaint.setTextAlign(Paint.Align.RIGHT);
        } else {
            rulerPaint.setTextAlign(Paint.Align.CENTER);
        }
        // The baseline sits rulerTextOffsetHeight plus the descent above rulerY, so the text's
        // descent stops that offset above the reference line.
        canvas.drawText(bmiValue + "", valueX, rulerY - getRulerTextOffsetHeight() - rulerPaint.descent(), rulerPaint);//刻度值文字
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Falls back to the current width when the measure spec produced 0.
        viewWidth = getMeasuredWidth();
        if (viewWidth == 0) {
            viewWidth = getWidth();
        }
        //每两段BMI之间的空白比例
        float blankPercent = getBlankPercent();//空白区域宽度占比
        // each bmi segment percent
        float[] segPercent = new float[6];
        // Segment widths follow the ratio 8:12:28:20:20:20, totalling 108, applied to the width
        // left after five gaps, so segments and gaps fill the width exactly. At 1000 px with
        // 0.009, segment 0 is 1000 * 0.955 * 8 / 108 ≈ 70.7 px.
        segPercent[0] = (1 - getBlankPercent() * 5) * (8f / 108f);
        segPercent[1] = (1 - getBlankPercent() * 5) * (12f / 108f);
        segPercent[2] = (1 - getBlankPercent() * 5) * (28f / 108f);
        segPercent[3] = (1 - getBlankPercent() * 5) * (20f / 108f);
        segPercent[4] = (1 - getBlankPercent() * 5) * (20f / 108f);
        segPercent[5] = (1 - getBlankPercent() * 5) * (20f / 108f);

        // each segment width of BMI bar
        int BMISegCount = 6;
        float[] BMISegWidth = new float[BMISegCount];
        for (int i = 0; i < BMISegCount; i++) {
            BMISegWidth[i] = viewWidth * segPercent[i];
        }
        //条带高度
        barHeight = viewWidth * (24f / 1700);
        //每条带间的空白
        segmentGap = viewWidth * blankPercent;
        // Bounds are laid left to right, each left bound one gap past the previous right bound; at
        // 1000 px segment 0 is [0, 70.7] and segment 1 starts at 79.7. barHeight above is width *
        // 24 / 1700, about 14.1 px at that width.
        float startBound = 0;
        for (int i = 0; i < BMISegCount; i++) {
            segmentBounds[2 * i] = startBound;// left bound

            segmentBounds[2 * i + 1] = startBound + BMISegWidth[i];// right bound

            startBound = startBound + BMISegWidth[i] + segmentGap;
        }
        // From here cursorY only gathers the top padding; onDraw resets it before drawing.
        cursorY = 0;
        //BMI单位
        paint = new Paint();
        // Paints are rebuilt on every measure pass from the getters, so paint colours and text
        // sizes set through setters show only after the next measure.
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(getUnitTextColor()));
        paint.setTextSize(getUnitTextSize());
        //BMI坐标
        xCoordinatePaint = new Paint();
        xCoordinatePaint.setAntiAlias(true);
        xCoordinatePaint.setColor(Color.parseColor(getxCoordinateColor()));
        xCoordinatePaint.setTypeface(Typeface.DEFAULT_BOLD);
        xCoordinatePaint.setTextSize(getxCoordinateSize());
        //状态
        statePaint = new Paint();
        statePaint.setAntiAlias(true);
        statePaint.setTextSize(getStateTextSize());
        //标尺
        rulerPaint = new Paint();
        rulerPaint.setAntiAlias(true);
        rulerPaint.setTypeface(Typeface.DEFAULT_BOLD);
        rulerPaint.setColor(Color.parseColor(getRulerColor()));
        rulerPaint.setTextSize(getRulerValueTextSize());
        //caculate the view height
        //caculate the topPadding of view (if value text is out of boundary of view, we need to increse the padding)
        viewHeight = paint.getFontSpacing() - paint.descent();
        float viewHeightPartOne = viewHeight + paint.descent();
        viewHeight += barHeight;
        viewHeight += paint.descent();
        //BMI值和BMI刻度之间的间距
        viewHeight += xCoordinatePaint.getFontSpacing();
        viewHeight += xCoordinatePaint.descent();
        //BMI状态的height
        viewHeight += statePaint.getFontSpacing();
        viewHeight += statePaint.descent();

        // Compares the ruler offset plus one ruler-text line with the unit-text line; any excess
        // is added both to the height and to the top padding, leaving room above the bar for the
        // value text.
        float rulerDescent = getRulerOffsetHeight() + rulerPaint.descent();
        float rulerHeiht = rulerDescent + rulerPaint.getFontSpacing() - rulerPaint.descent();
        if (rulerHeiht > viewHeightPartOne) {
            float extraPadding = rulerHeiht - viewHeightPartOne;
            viewHeight += extraPadding;
            cursorY = extraPadding;
        }
        // Adds a further 8 dp; topPadding is where onDraw starts drawing.
        cursorY += dpToPx(getContext(), 8.0f);
        topPadding = cursorY;
        // Height is truncated then increased by 1, plus 23 dp below, because the state text is
        // drawn 15 dp under its line.
        setMeasuredDimension(
                viewWidth,
                ((int) viewHeight + 1) +
                dpToPx(getContext(), 23.0f)
        );
    }

    public NewBMIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadResources(context);
    }

    public NewBMIView(Context context) {
        super(context);
        loadResources(context);
    }

    public float getBMIValue() {
        return bmiValue;
    }

    public float getBlankPercent() {
        return blankPercent;
    }

    /**
     * Color getters replace a null or empty value with a default and store it, so later reads
     * return the same string.
     */
    public String getRulerColor() {
        if (rulerColor == null || rulerColor.equals("")) {
            rulerColor = "#3B3B3B";
        }
        return rulerColor;
    }

    /**
     * Zero means unset for these float getters: calling the setter with 0 brings back the
     * density-scaled default, here 3 dp.
     */
    public float getRulerOffsetHeight() {
        if (rulerOffsetHeight == 0) {
            rulerOffsetHeight = 3.0f * density;//ruler与bar的垂直偏移量
        }
        return rulerOffsetHeight;
    }

    public float getRulerTextOffsetHeight() {
        if (rulerTextOffsetHeight == 0) {
            rulerTextOffsetHeight = 10f * density;//距离刻度文字和刻度的间距
        }
        return rulerTextOffsetHeight;
    }

    public float getRulerValueTextSize() {
        if (rulerValueTextSize == 0) {
            rulerValueTextSize = 20.0f * density;
        }
        return rulerValueTextSize;
    }

    public float getRulerWidth() {
        if (rulerWidth == 0) {
            rulerWidth = 4f * density;
        }
        return rulerWidth;
    }

    public float getStateTextSize() {
        if (stateTextSize == 0) {
            stateTextSize = 14f * density;
        }
        return stateTextSize;
    }

    public String getUnitTextColor() {
        if (unitTextColor == null || unitTextColor.equals("")) {
            unitTextColor = "#796145";
        }
        return unitTextColor;
    }

    public float getUnitTextSize() {
        if (unitTextSize == 0) {
            unitTextSize = 16f * density;
        }
        return unitTextSize;
    }

    public String getViewBackGroundColor() {
        if (viewBackGroundColor == null || viewBackGroundColor.equals("")) {
            viewBackGroundColor = "#FFFFFF";
        }
        return viewBackGroundColor;
    }

    public String getxCoordinateColor() {
        if (xCoordinateColor == null || xCoordinateColor.equals("")) {
            xCoordinateColor = "#3B3B3B";
        }
        return xCoordinateColor;
    }

    public float getxCoordinateSize() {
        if (xCoordinateSize == 0) {
            xCoordinateSize = 9.0f * density;
        }
        return xCoordinateSize;
    }

    //dp-->px
    public static int dpToPx(Context context, float value) {
        // Adds 0.5 before truncating to round positive results; 15 dp at density 2.75 gives 41.25
        // + 0.5, which becomes 41.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    //外界设定BMI值
    public void setBMIValue(double bmi) {
        // new BigDecimal(double) keeps the exact binary value before rounding half up to one
        // decimal; 22.46 becomes 22.5.
        BigDecimal bd = new BigDecimal(bmi);
        this.bmiValue = bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        //判断理论bmi显示文字
        if (bmi < thresholds[1]) {
            bmiLevel = 0;
        } else if (bmi < thresholds[2]) {
            bmiLevel = 1;
        } else if (bmi < thresholds[3]) {
            bmiLevel = 2;
        } else if (bmi < thresholds[4]) {
            bmiLevel = 3;
        } else if (bmi < thresholds[5]) {
            bmiLevel = 4;
        } else {
            bmiLevel = 5;
        }
        // Redraws without remeasuring, which is enough because the layout does not depend on the
        // value; postInvalidate may be called off the UI thread.
        postInvalidate();
    }

    /**
     * None of these setters invalidates or requests layout, so their effect waits for the next
     * measure or draw.
     */
    public void setBlankPercent(float blankPercent) {
        this.blankPercent = blankPercent;
    }

    public void setRulerColor(String rulerColor) {
        this.rulerColor = rulerColor;
    }

    public void setRulerOffsetHeight(float rulerOffsetHeight) {
        this.rulerOffsetHeight = rulerOffsetHeight;
    }

    public void setRulerValueTextSize(float rulerValueTextSize) {
        this.rulerValueTextSize = rulerValueTextSize;
    }

    public void setRulerWidth(float rulerWidth) {
        this.rulerWidth = rulerWidth;
    }

    public void setStateTextSize(float stateTextSize) {
        this.stateTextSize = stateTextSize;
    }

    public void setUnitTextColor(String unitTextColor) {
        this.unitTextColor = unitTextColor;
    }

    public void setUnitTextSize(float unitTextSize) {
        this.unitTextSize = unitTextSize;
    }

    public void setViewBackGroundColor(String viewBackGroundColor) {
        this.viewBackGroundColor = viewBackGroundColor;
    }

    public void setxCoordinateColor(String xCoordinateColor) {
        this.xCoordinateColor = xCoordinateColor;
    }

    public void setxCoordinateSize(float xCoordinateSize) {
        this.xCoordinateSize = xCoordinateSize;
    }
}
