/*
 * Draws a movable image from a resource drawable with a light overlay placed around it according
 * to its LightTypeEnum. It shares its scale, centre, bounds and angle fields with
 * MultiTouchEntity. load must run before draw: it fetches both drawables, sizes the entity on its
 * first load relative to the display, and calls setPos. unload drops the transient drawables, so
 * they must be loaded again before the next draw. The light's opacity is kept in lightAlpha,
 * clamped to 0–255 by the increment and decrement methods and applied on every draw.
 */
package com.controller.alvaza;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.data.alvaza.LightTypeEnum;
import com.helper.alvaza.LightImageHelper;

public class ImageEntity extends MultiTouchEntity {

    /**
     * Transient, so after deserialization these are null until load runs again.
     */
    private transient Drawable mDrawable;
    private transient Drawable mDrawableLight;
    private int mResourceId;

    private static final double INITIAL_SCALE_FACTOR = 0.15;
    /**
     * Unscaled edge length of the square light; draw multiplies it by mScaleY.
     */
    final int sizeLight = 600;
    private LightTypeEnum lightType = LightTypeEnum.BottomLight;
    private int mImageResourceId;
    Paint pnt;

    /**
     * Alpha from 0 to 255 applied to the light drawable on each draw; it starts at 155.
     */
    private int lightAlpha;

    // Constructor
    public ImageEntity(final int resourceId, final LightTypeEnum resourceTypeId, final Resources res) {
        super(res);
        pnt = new Paint();
        // Opaque green 2 px outline, drawn around the bounds when the entity is selected.
        pnt.setColor(0xFF00FF00);
        pnt.setStrokeWidth(2);
        pnt.setStyle(Paint.Style.STROKE);

        lightAlpha = 155;

        mResourceId = resourceId;
        lightType = resourceTypeId;
    }

    /**
     * Copies drawables, geometry, the light type and its alpha.
     */
    public ImageEntity(final ImageEntity e, final Resources res) {
        super(res);

        // Plain assignment, so the copy points to the same Drawable and Paint objects as e.
        mDrawable = e.mDrawable;
        mDrawableLight = e.mDrawableLight;
        mResourceId = e.mResourceId;
        lightType = e.lightType;
        lightAlpha = e.lightAlpha;
        pnt = e.pnt;
        mScaleX = e.mScaleX;
        mScaleY = e.mScaleY;
        mCenterX = e.mCenterX;
        mCenterY = e.mCenterY;
        mAngle = e.mAngle;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        // The bounds centre is the pivot for the rotation below.
        final float x = (mMaxX + mMinX) / 2;
        final float y = (mMaxY + mMinY) / 2;

        mDrawable.setBounds((int) mMinX, (int) mMinY, (int) mMaxX, (int) mMaxY);

        // Propocion entre el tamaño del objeto y el tamaño de la luz.
        final int proporcionY2 = (int) (300 * mScaleY) + (int) ((mMaxY - mMinY) / 2);
        // The light is a square of sizeLight times mScaleY centred on mCenter, and proporcionY2
        // shifts it by half the object's height plus 300 scaled px. For example, mScaleY 0.5 and a
        // 200 px tall object give a 300 px square shifted 250 px.
        final int proporcionLight = (int) (sizeLight * mScaleY);
        final int mMinXL = (int) (mCenterX - proporcionLight / 2);
        final int mMaxXL = (int) (mCenterX + proporcionLight / 2);
        final int mMinYL = (int) (mCenterY - proporcionLight / 2);
        final int mMaxYL = (int) (mCenterY + proporcionLight / 2);

        // Each direction moves the square along its axes by proporcionY2, and the wide and plain
        // variants are placed alike.
        if (lightType == LightTypeEnum.BottomLight || lightType == LightTypeEnum.BottomWideLight) {
            mDrawableLight.setBounds(mMinXL, mMinYL + proporcionY2, mMaxXL, mMaxYL + proporcionY2);
        } else if (lightType == LightTypeEnum.TopLight || lightType == LightTypeEnum.TopWideLight) {
            mDrawableLight.setBounds(mMinXL, mMinYL - proporcionY2, mMaxXL, mMaxYL - proporcionY2);
        } else if (lightType == LightTypeEnum.DiagonalLeftTopLight || lightType == LightTypeEnum.DiagonalLeftTopWideLight) {
            mDrawableLight.setBounds(mMinXL - proporcionY2, mMinYL - proporcionY2, mMaxXL - proporcionY2, mMaxYL - proporcionY2);
        } else if (lightType == LightTypeEnum.DiagonalLeftBottomLight || lightType == LightTypeEnum.DiagonalLeftBottomWideLight) {
            mDrawableLight.setBounds(mMinXL - proporcionY2, mMinYL + proporcionY2, mMaxXL - proporcionY2, mMaxYL + proporcionY2);
        } else if (lightType == LightTypeEnum.LeftLight || lightType == LightTypeEnum.LeftWideLight) {
            mDrawableLight.setBounds(mMinXL - proporcionY2, mMinYL, mMaxXL - proporcionY2, mMaxYL);
        } else if (lightType == LightTypeEnum.RightLight || lightType == LightTypeEnum.RightWideLight) {
            mDrawableLight.setBounds(mMinXL + proporcionY2, mMinYL, mMaxXL + proporcionY2, mMaxYL);
        } else if (lightType == LightTypeEnum.DiagonalRightTopLight || lightType == LightTypeEnum.DiagonalRightTopWideLight) {
            mDrawableLight.setBounds(mMinXL + proporcionY2, mMinYL - proporcionY2, mMaxXL + proporcionY2, mMaxYL - proporcionY2);
        } else if (lightType == LightTypeEnum.DiagonalRightBottomWideLight || lightType == LightTypeEnum.DiagonalRightBottomLight) {
            mDrawableLight.setBounds(mMinXL + proporcionY2, mMinYL + proporcionY2, mMaxXL + proporcionY2, mMaxYL + proporcionY2);
        } else {
            // HorizontalLight, VerticalLight and RoundedLight land here, with the light centred on
            // the object.
            mDrawableLight.setBounds(mMinXL, mMinYL, mMaxXL, mMaxYL);
        }

        // mAngle is in radians and is turned into degrees. Translating to the centre before
        // rotating and back after turns the image and the light together about that centre.
        canvas.translate(x, y);
        canvas.rotate(mAngle * 180 / 3.1415927f);
        canvas.translate(-x, -y);

        mDrawable.draw(canvas);
        // The alpha is set on every draw, so a change from the increment or decrement methods
        // shows on the next frame.
        mDrawableLight.setAlpha(lightAlpha);
        mDrawableLight.draw(canvas);
        // Clearing the flag right after drawing shows the outline for a single frame unless it is
        // selected again.
        if (isSelected()) {
            canvas.drawRect(mMinX, mMinY, mMaxX, mMaxY, pnt);
            setSelected(false);
        }

        // Undoes the rotation so later drawing on the canvas is unaffected.
        canvas.restore();
    }

    @Override
    public void unload() {
        mDrawable = null;
        mDrawableLight = null;
    }

    @Override
    public void load(final Context context, final float midPtX, final float midPtY) {
        final Resources res = context.getResources();

        getMetrics(res);

        mStartMidX = midPtX;
        mStartMidY = midPtY;

        mDrawable = res.getDrawable(mResourceId);
        mDrawableLight = LightImageHelper.getInstance().getLight(lightType);
        mWidth = mDrawable.getIntrinsicWidth();
        mHeight = mDrawable.getIntrinsicHeight();

        float centerX;
        float centerY;
        float scaleX;
        float scaleY;

        if (mFirstLoad) {
            centerX = midPtX;
            centerY = midPtY;

            // Both axes get one scale, which keeps the aspect ratio. For example, a 1920×1080
            // display and a 640×480 image give 1920/640 × 0.15 = 0.45.
            scaleY = scaleX = (float) ((Math.max(mDisplayWidth, mDisplayHeight) / (float) Math.max(mWidth, mHeight)) * INITIAL_SCALE_FACTOR);

            mFirstLoad = false;
        } else {
            // Later loads keep the previous position and scale, so a reload after unload does not
            // reset the entity.
            centerX = mCenterX;
            centerY = mCenterY;
            scaleX = mScaleX;
            scaleY = mScaleY;
        }

        setPos(centerX, centerY, scaleX, scaleY, mAngle);
    }

    public void incrementAlphaOfLight(int num) {
        // Clamped at the top: an alpha of 200 plus 100 becomes 255.
        if (lightAlpha + num > 255) {
            lightAlpha = 255;
        } else {
            lightAlpha = lightAlpha + num;
        }
    }

    public void decrementAlphaOfLight(int num) {
        // Clamped at the bottom: an alpha of 50 minus 80 becomes 0.
        if (lightAlpha - num < 0) {
            lightAlpha = 0;
        } else {
            lightAlpha = lightAlpha - num;
        }
    }
}
