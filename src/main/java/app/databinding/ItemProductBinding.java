/*
 * Keeps final references to one product row's views, set once in the constructor, so a holder
 * reaches the image and the five text views as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of item_product, one promotion row of the products tab.
 */
public final class ItemProductBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ImageView ivImage;
	@NonNull
	public final TextView tvCount;
	@NonNull
	public final TextView tvName;
	@NonNull
	public final TextView tvPrice;
	@NonNull
	public final TextView tvSpec;
	@NonNull
	public final TextView tvStatus;

	/**
	 * Five TextView parameters in a row: a swapped pair still compiles but puts text in the wrong
	 * view.
	 */
	public ItemProductBinding(
		@NonNull ConstraintLayout rootView,
		@NonNull ImageView ivImage,
		@NonNull TextView tvCount,
		@NonNull TextView tvName,
		@NonNull TextView tvPrice,
		@NonNull TextView tvSpec,
		@NonNull TextView tvStatus
	) {
		this.rootView = rootView;
		this.ivImage = ivImage;
		this.tvCount = tvCount;
		this.tvName = tvName;
		this.tvPrice = tvPrice;
		this.tvSpec = tvSpec;
		this.tvStatus = tvStatus;
	}

	/**
	 * The ConstraintLayout root holds every other view of the row.
	 */
	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
