/*
 * Pairs a text view and a divider with their LinearLayout root, which getRoot returns; the caller
 * supplies all three views already built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SimpleBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final TextView text;
	@NonNull
	public final View divider;

	/**
	 * The parameter order is divider then text, unlike the order in which the fields are declared.
	 */
	public SimpleBinding(
		@NonNull LinearLayout rootView,
		@NonNull View divider,
		@NonNull TextView text
	) {
		this.rootView = rootView;
		this.text = text;
		this.divider = divider;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
