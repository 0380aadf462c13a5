/*
 * Renders a source bitmap into a rounded or circular tile of the requested size. It draws an
 * optional filled background shape, then the image through a BitmapShader clipped to an inner
 * rounded rectangle inset by padding, then an optional stroke ring. All seven settings are fixed
 * at construction. They feed transform, which draws, and equals/hashCode plus updateDiskCacheKey,
 * which Glide uses to tell cached results apart, so all three must agree.
 */
package com.zalbeto.ads.api.views.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * Glide transformation for ad icons: the image, center-cropped (or fitted inside), drawn into a
 * circle (or a rectangle with cornerRadius corners), inset by padding, over an optional background
 * color and with an optional stroke.
 */
public class CircleBackgroundCrop extends BitmapTransformation {
    private static final String ID = "com.zalbeto.ads.api.views.glide.CircleBackgroundCrop";

    private final Integer backgroundColor;
    private final Integer strokeColor;
    private final int strokeWidth;
    private final int padding;
    private final float cornerRadius;
    private final boolean circle;
    private final boolean fitInside;

    public CircleBackgroundCrop(Integer backgroundColor, Integer strokeColor, int strokeWidth, int padding,
                                float cornerRadius, boolean circle, boolean fitInside) {
        this.backgroundColor = backgroundColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.padding = padding;
        this.cornerRadius = cornerRadius;
        this.circle = circle;
        this.fitInside = fitInside;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A non-positive requested size falls back to the source bitmap's own dimension.
        int width = outWidth > 0 ? outWidth : toTransform.getWidth();
        int height = outHeight > 0 ? outHeight : toTransform.getHeight();
        // The pooled bitmap may still hold an earlier image. Erasing it to 0 and marking it as
        // having alpha keeps everything outside the drawn shape transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        result.eraseColor(0);
        Canvas canvas = new Canvas(result);
        RectF bounds = new RectF(0, 0, width, height);
        // With circle set, cornerRadius is ignored and half the shorter side is used, so a 100x100
        // output gets radius 50 and becomes a full circle.
        float radius = circle ? Math.min(width, height) / 2f : cornerRadius;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (backgroundColor != null) {
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }

        RectF imageBounds = new RectF(padding, padding, width - padding, height - padding);
        float scaleX = imageBounds.width() / toTransform.getWidth();
        float scaleY = imageBounds.height() / toTransform.getHeight();
        // Take a 200x100 source and 100x100 image bounds: scaleX is 0.5 and scaleY is 1. Cropping
        // picks 1, and the translate of 50 - 100 = -50 shows the middle 100 columns. fitInside
        // picks 0.5 and shifts down by 50 - 25 = 25, leaving transparent bands above and below.
        float scale = fitInside ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(imageBounds.centerX() - toTransform.getWidth() * scale / 2f,
                imageBounds.centerY() - toTransform.getHeight() * scale / 2f);
        // CLAMP repeats edge pixels wherever the scaled image does not cover the inner shape,
        // which happens in fitInside mode.
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        imagePaint.setShader(shader);
        // Shrinking the radius by the padding keeps the inner shape concentric: a 100x100 circle
        // with padding 10 gets radius 40 on 80x80 bounds, again a full circle. The radius stops at
        // zero when padding exceeds it.
        float imageRadius = Math.max(0f, radius - padding);
        canvas.drawRoundRect(imageBounds, imageRadius, imageRadius, imagePaint);

        if (strokeColor != null && strokeWidth > 0) {
            Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(strokeWidth);
            stroke.setColor(strokeColor);
            RectF strokeBounds = new RectF(bounds);
            // A stroke is centred on its path, so insetting by half its width keeps the whole ring
            // inside the bitmap.
            strokeBounds.inset(strokeWidth / 2f, strokeWidth / 2f);
            canvas.drawRoundRect(strokeBounds, radius, radius, stroke);
        }
        // Detaches the canvas so it keeps no reference to the bitmap handed back to Glide.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // Eight 4-byte values fill the 32-byte buffer exactly. A null color is written as 0, the
        // same as a transparent color, so the last int sets bit 1 for a background and bit 2 for a
        // stroke. That keeps no background apart from background 0.
        messageDigest.update(ByteBuffer.allocate(32)
                .putInt(backgroundColor != null ? backgroundColor : 0)
                .putInt(strokeColor != null ? strokeColor : 0)
                .putInt(strokeWidth)
                .putInt(padding)
                .putFloat(cornerRadius)
                .putInt(circle ? 1 : 0)
                .putInt(fitInside ? 1 : 0)
                .putInt((backgroundColor != null ? 1 : 0) | (strokeColor != null ? 2 : 0))
                .array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CircleBackgroundCrop)) {
            return false;
        }
        CircleBackgroundCrop other = (CircleBackgroundCrop) o;
        // Compares exactly the fields written into the disk cache key, so memory and disk caching
        // agree on which transformations count as the same.
        return Objects.equals(backgroundColor, other.backgroundColor) && Objects.equals(strokeColor, other.strokeColor)
                && strokeWidth == other.strokeWidth && padding == other.padding && cornerRadius == other.cornerRadius
                && circle == other.circle && fitInside == other.fitInside;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, backgroundColor, strokeColor, strokeWidth, padding, cornerRadius, circle, fitInside);
    }
}
