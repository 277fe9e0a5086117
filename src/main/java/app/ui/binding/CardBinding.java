/*
 * Gathers the views of a card layout that the caller passes in: a divider, an embedded title-bar
 * binding and two text views. getRoot exposes the LinearLayout root. Nothing is looked up or
 * inflated here, so the caller must build every view first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final View divider;
	@NonNull
	public final TitleBarBinding titleBar;
	@NonNull
	public final TextView title;
	@NonNull
	public final TextView subtitle;

	public CardBinding(
		@NonNull LinearLayout rootView,
		@NonNull View divider,
		@NonNull TitleBarBinding titleBar,
		@NonNull TextView title,
		@NonNull TextView subtitle
	) {
		this.rootView = rootView;
		this.divider = divider;
		this.titleBar = titleBar;
		this.title = title;
		this.subtitle = subtitle;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
