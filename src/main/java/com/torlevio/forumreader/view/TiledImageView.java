/*
 * ImageView that, on its first measure with a usable size, builds one bitmap of square tiles in a
 * grid and shows it. Tile images come from the asset folder "imgtiles", listed once in the
 * constructor and cycled in order; a tile that cannot be loaded is drawn as a colored square.
 * onMeasure picks the tile size, updateTiles builds and sets the bitmap, and drawTiles does the
 * drawing, loading each distinct tile index once per build. If building throws, a drawable
 * resource is shown instead.
 */
package com.torlevio.forumreader.view;

import java.io.InputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ImageView;

import com.torlevio.forumreader.DrawableResources;
import com.torlevio.forumreader.util.UiUtils;

public class TiledImageView extends ImageView {
	Bitmap tiledBitmap = null;
	int tileWidth = 90;
	int tileHeight = 90;
	String[] tileNames = null;
	
	public TiledImageView(Context context) {
		this(context, null);
	}
	
	public TiledImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TiledImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		try {
			tileNames = context.getAssets().list("imgtiles");
		} catch (Throwable t) {
			// An empty list makes the index modulo in drawTiles throw, which updateTiles catches
			// before showing the fallback resource.
			tileNames = new String[0];
			t.printStackTrace();
		}
	}
	
	private Bitmap drawTiles(int width, int height, SparseArray<Bitmap> tiles) {
		//tiling in full multiples of the tile size, with a 1px gap between tiles
		int xTiles = width / (tileWidth + 1);
		int yTiles = height / (tileHeight + 1);
		
		// A view smaller than one tile still gets one tile, so the bitmap can then be larger than
		// the view.
		if (xTiles == 0) xTiles++;
		if (yTiles == 0) yTiles++;
		
		Bitmap.Config config = Bitmap.Config.ARGB_8888;
		Bitmap bitmap = Bitmap.createBitmap((tileWidth+1)*xTiles, (tileHeight+1)*yTiles, config);
		
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		int x = 0, y = 0;
		int tileNumber = 0;
		
		paint.setStyle(Paint.Style.FILL);
		for (int i=0; i<yTiles; i++) {
			x = 0;
			for (int j=0; j<xTiles; j++) {
				Bitmap tile = null;

				// The paint color, chosen from the product of the 1-based row and column, fills
				// the square when no tile bitmap is available.
				paint.setColor(UiUtils.colorAt((i+1)*(j+1)));
				Rect destRect = new Rect(x, y, x + tileWidth, y + tileHeight);
				
				// Cells take names in row-major order and wrap: with 4 names the fifth cell reuses
				// index 0 from the cache.
				int index = tileNumber++ % tileNames.length;
				tile = tiles.get(index);
				
				// A failed load returns null and is stored as null, so that index is tried again
				// at its next cell.
				if (tile == null) {
					tile = loadTile(index);
					tiles.put(index, tile);
				}
				
				//draw bitmap if there, else draw a colored rect
				if (tile != null) {
					canvas.drawBitmap(tile, null, destRect, paint);
				} else {
					canvas.drawRect(x, y, x + tileWidth, y + tileHeight, paint);
				}
				
				x += tileWidth + 1;
			}
			y += tileHeight + 1;
		}
		return bitmap;
	}
	
	private void updateTiles(int width, int height) {
		//loaded tiles are cached by index and reused for repeated tiles
		
		SparseArray<Bitmap> tiles = new SparseArray<Bitmap>();
		try {
			// Any throwable, including running out of memory for the bitmap, is swallowed;
			// tiledBitmap then stays null and the fallback below is used.
			tiledBitmap = drawTiles(width, height, tiles);
		} catch (Throwable ignore) {
		} finally {
			tiles.clear();
		}
		
		if (tiledBitmap == null) {
			tiledBitmap = BitmapFactory.decodeResource(getContext().getResources(), DrawableResources.ic_subforums);
		}
		
		this.setImageBitmap(tiledBitmap);
	}

	private void chooseTileSize(int width, int height) {
		//use large tiles if at least 12 of them fit, else small ones
		int horzCount = width / 91;
		int vertCount = height / 91;
		if (horzCount*vertCount >= 12) {
			tileWidth = 90; tileHeight = 90;
		} else {
			tileWidth = 45; tileHeight = 45;
		}
	}
	
	Bitmap loadTile(int index) {
		Bitmap ret = null;
		
		if (tileNames.length != 0) {
			String name = tileNames[index % tileNames.length];
			try {
				InputStream stream = getContext().getAssets().open("imgtiles/" + name);
				ret = BitmapFactory.decodeStream(stream);
				stream.close();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		
		return ret;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The bitmap is built once; later measures, even at a different size, keep it.
		if (tiledBitmap == null) {
			int mode = MeasureSpec.getMode(widthMeasureSpec);
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);
			
			// Only the width mode is checked; an UNSPECIFIED width or a zero size defers building
			// to a later measure.
			if (mode != MeasureSpec.UNSPECIFIED && width > 0 && height > 0) {
				this.chooseTileSize(width, height);
				this.updateTiles(width, height);
			}
		}
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
