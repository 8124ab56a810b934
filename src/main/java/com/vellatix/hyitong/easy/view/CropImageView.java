/*
 * Keeps the crop frame in the bitmap's own pixels and maps it to the screen through the
 * ImageView's image matrix for drawing and touch. Setting a bitmap, changing the mode or rotating
 * recomputes the frame with resetFrame. Touches convert finger deltas back to bitmap pixels before
 * moving or resizing and clamp moves to the bitmap edges, so getCroppedBitmap can cut the frame
 * out directly.
 */
package com.vellatix.hyitong.easy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.vellatix.hyitong.easy.R;

/**
 * Shows a picture with a crop frame of the chosen shape (CropMode) over it. Dragging inside the
 * frame moves it, dragging its lower right corner resizes it (keeping the ratio, not below
 * setMinFrameSizeInDp). getCroppedBitmap() cuts the framed part out of the picture (round for
 * CIRCLE); rotateImage turns the picture and resets the frame.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        /**
         * w and h give the frame's aspect ratio. RATIO_FREE's zero width means no fixed ratio, and
         * CIRCLE uses 1:1 with a round outline and round output.
         */
        RATIO_FREE(0, 0), RATIO_1_1(1, 1), RATIO_16_9(16, 9), RATIO_8_5(8, 5), CIRCLE(1, 1);

        final int w;
        final int h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private Bitmap mBitmap;
    private CropMode mCropMode = CropMode.RATIO_FREE;
    /** The frame in the picture's own pixels. */
    private RectF mFrame;
    /**
     * In dp; converted to bitmap pixels on each move, because the view's scale can change.
     */
    private float mMinFrameSizeDp = 50;

    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastX;
    private float mLastY;
    /**
     * Set on ACTION_DOWN to say which gesture the following moves belong to.
     */
    private boolean mMoving;
    private boolean mResizing;

    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.FIT_CENTER);
        mMaskPaint.setColor(ContextCompat.getColor(context, R.color.viewsmodels_crop_mask));
        mFramePaint.setColor(ContextCompat.getColor(context, R.color.viewsmodels_crop_frame));
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The frame is recomputed for every new bitmap, discarding its previous position.
        mBitmap = bm;
        resetFrame();
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        mCropMode = mode;
        resetFrame();
        invalidate();
    }

    public void setMinFrameSizeInDp(int minDp) {
        mMinFrameSizeDp = minDp;
    }

    public void rotateImage(RotateDegrees degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        // Rotation builds a new bitmap, e.g. 800x600 becomes 600x800, and setImageBitmap resets
        // the frame for that size.
        setImageBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true));
    }

    public Bitmap getCroppedBitmap() {
        if (mBitmap == null) {
            return null;
        }
        int x = Math.max(0, Math.round(mFrame.left));
        int y = Math.max(0, Math.round(mFrame.top));
        // Clamps the region to the bitmap and to at least 1 px, since createBitmap rejects a
        // region outside the source or of zero size.
        int w = Math.max(1, Math.min(mBitmap.getWidth() - x, Math.round(mFrame.width())));
        int h = Math.max(1, Math.min(mBitmap.getHeight() - y, Math.round(mFrame.height())));
        Bitmap cropped = Bitmap.createBitmap(mBitmap, x, y, w, h);
        if (mCropMode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap round = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader fills the circle with the cropped pixels, so the corners stay transparent;
        // for a non-square crop the circle uses the shorter side.
        new Canvas(round).drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
        return round;
    }

    /** The largest frame of the mode's ratio, centred on the picture (the whole picture if free). */
    private void resetFrame() {
        if (mBitmap == null) {
            mFrame = null;
            return;
        }
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        float w = bw;
        float h = bh;
        // RATIO_FREE skips this, so the frame covers the whole bitmap and there is no division by
        // its zero h.
        if (mCropMode.w > 0) {
            float ratio = (float) mCropMode.w / mCropMode.h;
            // A bitmap wider than the ratio keeps full height and cuts width, otherwise full
            // width. E.g. 1000x1000 with 16:9: 1 is not above 1.78, so h = 1000/1.78 = 562.5 and
            // the frame spans y 218.75 to 781.25.
            if (bw / bh > ratio) {
                w = bh * ratio;
            } else {
                h = bw / ratio;
            }
        }
        mFrame = new RectF((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
    }

    /** Picture pixels to view pixels. */
    private float getScale() {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        // Uses only the horizontal scale, which equals the vertical one under FIT_CENTER; zero
        // falls back to 1 to avoid dividing by zero.
        return values[Matrix.MSCALE_X] == 0 ? 1 : values[Matrix.MSCALE_X];
    }

    private RectF frameOnView() {
        RectF r = new RectF();
        getImageMatrix().mapRect(r, mFrame);
        // The image matrix maps into the content area, so padding is added to get view
        // coordinates.
        r.offset(getPaddingLeft(), getPaddingTop());
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFrame == null) {
            return;
        }
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        getImageMatrix().mapRect(image);
        image.offset(getPaddingLeft(), getPaddingTop());
        RectF f = frameOnView();
        // Four bands mask the image outside the frame: full width above and below it, then left
        // and right between its top and bottom, so no area is painted twice.
        canvas.drawRect(image.left, image.top, image.right, f.top, mMaskPaint);
        canvas.drawRect(image.left, f.bottom, image.right, image.bottom, mMaskPaint);
        canvas.drawRect(image.left, f.top, f.left, f.bottom, mMaskPaint);
        canvas.drawRect(f.right, f.top, image.right, f.bottom, mMaskPaint);
        if (mCropMode == CropMode.CIRCLE) {
            canvas.drawCircle(f.centerX(), f.centerY(), Math.min(f.width(), f.height()) / 2, mFramePaint);
        } else {
            canvas.drawRect(f, mFramePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFrame == null) {
            return false;
        }
        float density = getResources().getDisplayMetrics().density;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RectF f = frameOnView();
                // The corner hit area reaches 24 dp around the lower right corner. It is checked
                // first, so a touch there resizes rather than moves.
                float corner = 24 * density;
                mResizing = Math.abs(event.getX() - f.right) < corner && Math.abs(event.getY() - f.bottom) < corner;
                mMoving = !mResizing && f.contains(event.getX(), event.getY());
                mLastX = event.getX();
                mLastY = event.getY();
                // Returning false when the touch misses both frame and corner lets the event go
                // elsewhere, and no moves follow.
                return mMoving || mResizing;
            case MotionEvent.ACTION_MOVE:
                float scale = getScale();
                // Finger deltas are divided by the scale to get bitmap pixels: at scale 0.5 a 10
                // px drag moves the frame 20 px.
                float dx = (event.getX() - mLastX) / scale;
                float dy = (event.getY() - mLastY) / scale;
                mLastX = event.getX();
                mLastY = event.getY();
                if (mMoving) {
                    // Clamping keeps the frame inside the bitmap: with left at 30, a dx of -50
                    // moves it only 30.
                    dx = Math.max(-mFrame.left, Math.min(mBitmap.getWidth() - mFrame.right, dx));
                    dy = Math.max(-mFrame.top, Math.min(mBitmap.getHeight() - mFrame.bottom, dy));
                    mFrame.offset(dx, dy);
                } else if (mResizing) {
                    // The minimum size in bitmap pixels: 50 dp at density 2 and scale 0.5 gives
                    // 200.
                    resize(dx, dy, mMinFrameSizeDp * density / scale);
                }
                invalidate();
                return true;
            default:
                // Up, cancel and every other action end the gesture.
                mMoving = false;
                mResizing = false;
                return true;
        }
    }

    private void resize(float dx, float dy, float min) {
        // Width and height first grow by the drag, capped at the bitmap's right and bottom edges
        // and floored at min.
        float w = Math.max(min, Math.min(mBitmap.getWidth() - mFrame.left, mFrame.width() + dx));
        float h = Math.max(min, Math.min(mBitmap.getHeight() - mFrame.top, mFrame.height() + dy));
        if (mCropMode.w > 0) {
            float ratio = (float) mCropMode.w / mCropMode.h;
            // With a fixed ratio the height follows the width. If it would pass the bottom edge,
            // it is cut there and the width recomputed: 16:9 with top 900 on a 1000 px bitmap caps
            // h at 100 and w at 177.8.
            h = w / ratio;
            if (mFrame.top + h > mBitmap.getHeight()) {
                h = mBitmap.getHeight() - mFrame.top;
                w = h * ratio;
            }
        }
        mFrame.right = mFrame.left + w;
        mFrame.bottom = mFrame.top + h;
    }
}
