/*
 * Draws the image with its top corners rounded. onDraw has the base image view paint into a new
 * bitmap the size of the view. The corner helpers then draw corner-shaped paths onto that bitmap
 * with cornerPaint, whose DST_OUT mode erases the pixels under each path. The result is copied
 * onto the real canvas with a plain paint, then recycled. Every constructor runs initPaints, so
 * both paints exist before the first draw.
 */
package com.vellaria.speed.booster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.vellaria.speed.booster.util.DimensionUtils;

public class RoundCornerImageView extends AppCompatImageView {
    /**
     * Erasing paint: DST_OUT keeps the destination scaled by one minus the source alpha, so opaque
     * white removes everything under the path and only its alpha matters. Anti-aliasing softens
     * the arc edge.
     */
    private Paint cornerPaint;

    /**
     * Corner radii in pixels, converted from 20 dp at construction; at a density of 2 each is 40
     * px, and each arc's bounding box is twice that, 80 px.
     */
    private int cornerHeight = DimensionUtils.dpToPx(getContext(), 20);
    private int cornerWidth = DimensionUtils.dpToPx(getContext(), 20);

    /**
     * Has no transfer mode, so the finished bitmap is blended onto the view with the default
     * source-over mode.
     */
    private Paint bitmapPaint;

    public RoundCornerImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundCornerImageView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void drawBottomLeftCorner(final Canvas canvas) {
        int bottomLeftX = 0;
        int bottomLeftY = getHeight();

        Path path = new Path();
        path.moveTo(bottomLeftX, bottomLeftY - cornerHeight);
        path.lineTo(bottomLeftX, bottomLeftY);
        path.lineTo(bottomLeftX + cornerWidth, getHeight());
        path.arcTo(new RectF(bottomLeftX, bottomLeftY - cornerHeight * 2, bottomLeftX + cornerWidth * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * Outlines the sliver outside the curve: up from (0, r) to the corner, across to (r, 0), then
     * a counter-clockwise arc on the circle of radius r centred at (r, r), from its top point back
     * to (0, r). With r = 40 this cuts the area outside the curve in a 40 by 40 square.
     */
    private void drawTopLeftCorner(final Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerHeight);
        path.lineTo(0, 0);
        path.lineTo(cornerWidth, 0);
        path.arcTo(new RectF(0, 0, cornerWidth * 2, cornerHeight * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(final Canvas canvas) {
        int bottomRightX = getWidth();
        int bottomRightY = getHeight();

        Path path = new Path();
        path.moveTo(bottomRightX - cornerWidth, bottomRightY);
        path.lineTo(bottomRightX, bottomRightY);
        path.lineTo(bottomRightX, bottomRightY - cornerHeight);
        path.arcTo(new RectF(bottomRightX - cornerWidth * 2, bottomRightY - cornerHeight * 2, bottomRightX, bottomRightY), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * Mirror of the top-left shape: from (width, r) up to the corner, left to (width − r, 0), then
     * a clockwise arc from the top of the circle to its right side, ending at (width, r).
     */
    private void drawTopRightCorner(final Canvas canvas) {
        int topRightX = getWidth();
        int topRightY = 0;

        Path path = new Path();
        path.moveTo(topRightX, cornerHeight);
        path.lineTo(topRightX, topRightY);
        path.lineTo(topRightX - cornerWidth, topRightY);
        path.arcTo(new RectF(topRightX - cornerWidth * 2, topRightY, topRightX, topRightY + cornerHeight * 2), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void initPaints() {
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    // Renders into an offscreen bitmap and cuts out the two top corners before drawing it.
    @Override
    public void onDraw(final Canvas canvas) {
        // ARGB_8888 gives the bitmap an alpha channel, in which the erased corners stay
        // transparent when composited.
        Bitmap offscreenBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);

        // The image must be drawn before the corner paths, since DST_OUT erases only what is
        // already in the bitmap.
        super.onDraw(offscreenCanvas);
        drawTopLeftCorner(offscreenCanvas);
        drawTopRightCorner(offscreenCanvas);

        canvas.drawBitmap(offscreenBitmap, 0, 0, bitmapPaint);
        offscreenBitmap.recycle();
    }
}
