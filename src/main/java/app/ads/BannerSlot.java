/*
 * Banner slot state: a nullable view, and a width and height that start at -1, all read through
 * getters. The slot itself can be passed as the BannerCallback.
 */
package app.ads;

import android.view.View;

import androidx.annotation.Nullable;

class BannerSlot extends AdBase implements BannerCallback {

	@Nullable
	private View view = null;
	private int width = -1;
	private int height = -1;

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	@Nullable
	public View getView() {
		return view;
	}
}
