/*
 * Pinch-zoom handler for ZoomImageView that works directly on the view's shared fields. It scales
 * the image matrix, keeps the total scale saveScale between minScale and maxScale, recomputes the
 * pan limits maxTranslateX and maxTranslateY, and on zooming out pulls the image back inside those
 * limits. ZoomTouchListener passes each touch to the view's scale detector and reads the same
 * fields and mode for dragging.
 */
package com.torlevio.forumreader.view;

import android.view.ScaleGestureDetector;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final ZoomImageView zoomView;
	
	ZoomScaleListener(ZoomImageView zoomView) {
		this.zoomView = zoomView;
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Each step is limited to a 5% change either way, so a fast pinch zooms gradually; a
		// detector factor of 1.2 becomes 1.05.
		float scaleFactor = (float)Math.min(Math.max(.95f, detector.getScaleFactor()), 1.05);
	    float origScale = zoomView.saveScale;
	    zoomView.saveScale *= scaleFactor;
	    
	    // Clamping recomputes the factor so the matrix lands exactly on the limit: with saveScale
	    // 2.9, maxScale 3 and factor 1.05, saveScale becomes 3 and the factor 3/2.9, about 1.034.
	    if (zoomView.saveScale > zoomView.maxScale) {
	        zoomView.saveScale = zoomView.maxScale;
	        scaleFactor = zoomView.maxScale / origScale;
	    } else if (zoomView.saveScale < zoomView.minScale) {
	    	zoomView.saveScale = zoomView.minScale;
	        scaleFactor = zoomView.minScale / origScale;
	    } 
	    
	    // Pan limit is the scaled view size minus the view size, less twice the scaled spare
	    // space; viewWidth 400, saveScale 2 and redundantXSpace 20 give 800 - 400 - 80 = 320.
	    zoomView.maxTranslateX = zoomView.viewWidth * zoomView.saveScale - zoomView.viewWidth - (2 * zoomView.redundantXSpace * zoomView.saveScale);
	    zoomView.maxTranslateY = zoomView.viewHeight * zoomView.saveScale - zoomView.viewHeight - (2 * zoomView.redundantYSpace * zoomView.saveScale);
	    
	    // While the scaled image does not exceed the view in at least one direction, scaling
	    // pivots on the view's centre instead of the pinch focus.
	    if (zoomView.origWidth * zoomView.saveScale <= zoomView.viewWidth 
	        || zoomView.origHeight * zoomView.saveScale <= zoomView.viewHeight) {
	    	zoomView.matrix.postScale(scaleFactor, scaleFactor, zoomView.viewWidth / 2, zoomView.viewHeight / 2);
	    
	        if (scaleFactor < 1) {
	        	zoomView.matrix.getValues(zoomView.matrixValues);
	            // Indices 2 and 5 of the 3x3 matrix values hold the x and y translation.
	            float x = zoomView.matrixValues[2]; 
	            float y = zoomView.matrixValues[5]; 

	            if (scaleFactor < 1) {
	                // Only one axis is corrected: if the width fits, y is pulled into the range
	                // -maxTranslateY to 0, otherwise x is.
	                if (Math.round(zoomView.origWidth * zoomView.saveScale) < zoomView.viewWidth) {
	                    if (y < -zoomView.maxTranslateY) {
	                        zoomView.matrix.postTranslate(0, -(y + zoomView.maxTranslateY));
	                    } else if (y > 0) {
	                        zoomView.matrix.postTranslate(0, -y);
	                    }
	                } else {
	                    if (x < -zoomView.maxTranslateX) {
	                        zoomView.matrix.postTranslate(-(x + zoomView.maxTranslateX), 0);
	                    } else if (x > 0) {
	                        zoomView.matrix.postTranslate(-x, 0);
	                    }
	                }
	            }
	        }
	    } else {
	    	
	        // Once the image exceeds the view both ways, zoom pivots on the pinch focus, and
	        // zooming out clamps both offsets into range.
	        zoomView.matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
	        zoomView.matrix.getValues(zoomView.matrixValues);
	        float x = zoomView.matrixValues[2]; 
	        float y = zoomView.matrixValues[5]; 
	        
	        if (scaleFactor < 1) { //if zooming out
		        if (x < -zoomView.maxTranslateX) {
		            zoomView.matrix.postTranslate(-(x + zoomView.maxTranslateX), 0);
		        }
		        else if (x > 0) {
		            zoomView.matrix.postTranslate(-x, 0);
		        }
		        
		        if (y < -zoomView.maxTranslateY) {
		            zoomView.matrix.postTranslate(0, -(y + zoomView.maxTranslateY));
		        }
		        else if (y > 0) {
		            zoomView.matrix.postTranslate(0, -y);
		        }
	        }
	    }
	    return true;
	}
	
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Mode 2 stops ZoomTouchListener from panning on moves until the next down sets drag mode
		// again.
		zoomView.mode = 2; // zoom
		return true;
	}
}
