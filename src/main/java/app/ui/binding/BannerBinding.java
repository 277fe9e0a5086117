/*
 * Holds references to views of a banner layout, all supplied ready-made by the caller, and returns
 * the outer FrameLayout as the binding root. Two pairs of fields are aliases: status_bar is the
 * same object as divider, and right is the same object as left, so either name reaches one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;

public final class BannerBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final FrameLayout left;
	@NonNull
	public final View divider;
	@NonNull
	public final TitleBarBinding titleBar;
	/** The status-bar spacer (divider) under the name ProductDetailActivity reads. */
	@NonNull
	public final View status_bar;
	/** The video area (left) under the name ProductDetailActivity reads. */
	@NonNull
	public final FrameLayout right;

	public BannerBinding(
		@NonNull FrameLayout rootView,
		@NonNull FrameLayout left,
		@NonNull RoundedImageView content,
		@NonNull ImageView imgRemove,
		@NonNull View divider,
		@NonNull TitleBarBinding titleBar,
		@NonNull TextView text,
		@NonNull TextView title
	) {
		this.rootView = rootView;
		this.left = left;
		this.divider = divider;
		this.titleBar = titleBar;
		// Because the reference is shared, a visibility or layout change made through status_bar
		// also shows through divider, and the same holds for right and left.
		this.status_bar = divider;
		this.right = left;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
