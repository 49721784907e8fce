package com.app.pinchzoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose image fits the view, pinch-zooms up to MAX_SCALE times that and can be
 * dragged while zoomed. It scrolls horizontally only while the zoomed image reaches past an
 * edge, so the pager around it swipes otherwise.
 */
public class TouchImageView extends ImageView {
	private static final float MAX_SCALE = 4f;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float scale = 1f;
	private float lastX, lastY;
	private boolean dragging;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The factor is bounded so the image stays between its fitted size and MAX_SCALE.
				float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
				scale *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				keepInView();
				return true;
			}
		});
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		fit();
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		fit();
	}

	private void fit() {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0 || getHeight() == 0)
			return;
		matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		scale = 1f;
		setImageMatrix(matrix);
	}

	private RectF imageBounds() {
		Drawable drawable = getDrawable();
		RectF bounds = new RectF(0, 0, drawable == null ? 0 : drawable.getIntrinsicWidth(),
				drawable == null ? 0 : drawable.getIntrinsicHeight());
		matrix.mapRect(bounds);
		return bounds;
	}

	// Centres the image on an axis where it is smaller than the view, and leaves no gap at an
	// edge where it is larger.
	private void keepInView() {
		RectF bounds = imageBounds();
		matrix.postTranslate(offset(bounds.left, bounds.right, getWidth()),
				offset(bounds.top, bounds.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	private static float offset(float start, float end, float size) {
		if (end - start <= size)
			return (size - start - end) / 2;
		if (start > 0)
			return -start;
		return end < size ? size - end : 0;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		RectF bounds = imageBounds();
		return direction < 0 ? bounds.left < -0.5f : bounds.right > getWidth() + 0.5f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// One finger drags; a move right after a second finger lifts only takes the new place.
			if (dragging && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				keepInView();
			}
			// fall through
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			dragging = true;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			dragging = false;
			break;
		}
		return true;
	}
}
