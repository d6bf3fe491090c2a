/*
 * Two of these views form the picker: the main view holds the brightnessView link, and the linked
 * view has isBrightness set. Each keeps its own hue, saturation and value array. A touch on the
 * main view sets hue and saturation and copies them into the linked view; a touch on the linked
 * view sets only value. setColor on the main view splits a colour into HSV and passes it down the
 * link, and every touch reports a colour through the listeners.
 */
package com.obbeFen.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker strip. The view that is given a brightness view picks hue (across) and saturation
 * (down); the brightness view picks the brightness (across) of that colour and reports the result.
 */
public class GradientView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Starts at hue 0 with full saturation and value, which is pure red.
     */
    public final float[] hsv = {0f, 1f, 1f};
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public GradientView brightnessView;
    public boolean isBrightness;
    public OnColorChangedListener listener;

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrightnessGradientView(GradientView view) {
        brightnessView = view;
        // The other view is marked here, so this call must come before touches for the pair to act
        // as one picker. Copying the current colour makes both views start in step.
        view.isBrightness = true;
        view.setColor(getColor());
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        // colorToHSV overwrites all three components, and the linked view then gets the same
        // colour.
        Color.colorToHSV(color, hsv);
        if (brightnessView != null) {
            brightnessView.setColor(color);
        }
        invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        float markX;
        float markY = h / 2f;
        if (isBrightness) {
            // The strip runs from black on the left to the colour at full value on the right, so a
            // value of 0.5 puts the mark in the middle.
            int full = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
            paint.setShader(new LinearGradient(0, 0, w, 0, Color.BLACK, full, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            markX = hsv[2] * w;
        } else {
            // Seven stops at 0, 60, up to 360 degrees. The last stop repeats red, so the strip
            // ends on the colour it starts with.
            int[] hues = new int[7];
            for (int i = 0; i < hues.length; i++) {
                hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
            }
            paint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            // A vertical overlay from transparent at the top to white at the bottom fades the hues
            // downward, matching saturation 1 at the top edge and 0 at the bottom.
            paint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            markX = hsv[0] / 360f * w;
            // A saturation of 0.25 on a 200 px tall view puts the mark at y = 150.
            markY = (1f - hsv[1]) * h;
        }
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.DKGRAY);
        // The marker radius is an eighth of the height, but never less than 8 px.
        canvas.drawCircle(markX, markY, Math.max(8f, h / 8f), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch positions are scaled to 0..1 and clamped, so drags outside the view stick to its
        // edges. The Math.max with 1 avoids dividing by zero before layout.
        float x = Math.min(Math.max(event.getX() / Math.max(getWidth(), 1), 0f), 1f);
        float y = Math.min(Math.max(event.getY() / Math.max(getHeight(), 1), 0f), 1f);
        if (isBrightness) {
            hsv[2] = x;
        } else {
            // Hue is capped just below 360: a touch at the right edge gives 359.9.
            hsv[0] = Math.min(x * 360f, 359.9f);
            hsv[1] = 1f - y;
        }
        invalidate();
        if (brightnessView != null) {
            // Only hue and saturation are copied; the linked view keeps its own value, and its
            // listener is told the combined colour.
            brightnessView.hsv[0] = hsv[0];
            brightnessView.hsv[1] = hsv[1];
            brightnessView.invalidate();
            brightnessView.notifyColor();
        }
        // The main view's listener gets a colour built from the main view's own hsv, whose value
        // changes only through setColor.
        notifyColor();
        return true;
    }

    public void notifyColor() {
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
    }
}
