/*
 * Touch handler for ZoomImageView that passes every event to the scale detector first, then
 * handles one-finger panning and taps on the view's shared matrix. A down records the start point
 * and enters drag mode; moves translate the matrix with offsets clamped to the pan limits computed
 * by ZoomScaleListener; an up ends the drag and turns a short movement into a click. Each event
 * ends by applying the matrix to the view and redrawing.
 */
package com.torlevio.forumreader.view;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {
	final ZoomImageView zoomView;
	
	ZoomTouchListener(ZoomImageView zoomView) {
		this.zoomView = zoomView;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detector runs first so a pinch can switch mode to zoom before the move handling
		// below checks it.
		zoomView.scaleDetector.onTouchEvent(event);
		
		zoomView.matrix.getValues(zoomView.matrixValues);
		float x = zoomView.matrixValues[2]; 
		float y = zoomView.matrixValues[5]; 

		PointF curr = new PointF(event.getX(), event.getY());
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			zoomView.last.set(event.getX(), event.getY());
			zoomView.start.set(zoomView.last);
			zoomView.mode = 1; // drag
			break;	
		}
		
		case MotionEvent.ACTION_MOVE: {
			if (zoomView.mode == 1) {
				// Deltas are measured from the previous move, not the down point, so each move
				// pans by its own distance.
				float dx = curr.x - zoomView.last.x;
				float dy = curr.y - zoomView.last.y;
				float fixW = Math.round(zoomView.origWidth * zoomView.saveScale);
				float fixH = Math.round(zoomView.origHeight * zoomView.saveScale);
				
				if (fixW < zoomView.viewWidth) {
					/*
					 * Image is narrower than the view:
					 * allow only vertical dragging here
					 */
					
					dx = 0;
					// Keeps the offset between -maxTranslateY and 0: with y at -10 and dy 30, dy
					// becomes 10 and y ends at 0.
					if (y + dy > 0) {
						dy = -y;
					} else if (y + dy < -zoomView.maxTranslateY) {
						dy = -(y + zoomView.maxTranslateY);
					} 
				} else if (fixH < zoomView.viewHeight) {
					/*
					 * Image is shorter than the view:
					 * allow only horizontal dragging here
					 */
					
					dy = 0;
					if (x + dx > 0) {
						dx = -x;
					} else if (x + dx < -zoomView.maxTranslateX) {
						dx = -(x + zoomView.maxTranslateX);
					} 
				} else {
					/*
					 * Allow both horizontal and vertical dragging here
					 */
					
					if (x + dx > 0) {
						dx = -x;
					} else if (x + dx < -zoomView.maxTranslateX) {
						dx = -(x + zoomView.maxTranslateX);
					} 
					
					if (y + dy > 0) {
						dy = -y;
					} else if (y + dy < -zoomView.maxTranslateY) {
						dy = -(y + zoomView.maxTranslateY);
					} 
				}
				
				zoomView.matrix.postTranslate(dx, dy);
				zoomView.last.set(curr.x, curr.y);
			}
			break;
		}
		
		case MotionEvent.ACTION_UP: {
			zoomView.mode = 0; // none
			int xDiff = (int) Math.abs(curr.x - zoomView.start.x);
			int yDiff = (int) Math.abs(curr.y - zoomView.start.y);
			// Less than 3 px of travel on both axes from the down point counts as a tap; 2 px
			// right and 1 px down calls performClick.
			if (xDiff < 3 && yDiff < 3)
				zoomView.performClick();
			break;
		}
		
		case MotionEvent.ACTION_POINTER_UP: {
			// Lifting one of several fingers ends the drag until the next down.
			zoomView.mode = 0; // none
			break;
		}
		}
		
		zoomView.setImageMatrix(zoomView.matrix);
		zoomView.invalidate();
		return true; // indicate event was handled
	}
}
