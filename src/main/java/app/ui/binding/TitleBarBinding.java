/*
 * Binds a title bar made of a back container, its icon and a title text under a FrameLayout root.
 * The static factories look up each child by resource ID inside a given root and fail fast when
 * one is absent. They differ only in the mode number they record: 0 from bind and 1 from
 * bindWithMode. Other bindings embed the result as their titleBar field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meldaza.android.R;

public final class TitleBarBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;
	/**
	 * Set from the constructor argument; getRoot returns rootView whatever its value.
	 */
	public final int mode;

	@NonNull
	public final FrameLayout back;
	@NonNull
	public final ImageView backIcon;
	@NonNull
	public final TextView title;

	public TitleBarBinding(
		@NonNull FrameLayout rootView,
		@NonNull FrameLayout back,
		@NonNull ImageView backIcon,
		@NonNull TextView title,
		int mode
	) {
		this.mode = mode;

		// Both branches assign the same four fields, so every mode value gives the same views.
		switch (mode) {
			case 1:
				this.rootView = rootView;
				this.back = back;
				this.backIcon = backIcon;
				this.title = title;
				break;

			default:
				this.rootView = rootView;
				this.back = back;
				this.backIcon = backIcon;
				this.title = title;
				break;
		}
	}

	@NonNull
	@Override
	public View getRoot() {
		switch (mode) {
			case 0:
				return rootView;

			default:
				return rootView;
		}
	}

	@NonNull
	public static TitleBarBinding bind(@NonNull View rootView) {
		// findChildViewById searches the children of rootView for the ID and returns null if none
		// matches, and each lookup is checked before the next one runs.
		FrameLayout back = ViewBindings.findChildViewById(rootView, R.id.back);
		if (back == null) {
			// The message carries the full resource name of the missing ID, read from the view's
			// own resources.
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.back)));
		}
		ImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.iv_back);
		if (backIcon == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_back)));
		}

		TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
		if (title == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title)));
		}
		// rootView is cast to FrameLayout, so a root of any other type throws ClassCastException
		// after all three children are found.
		return new TitleBarBinding((FrameLayout)rootView, back, backIcon, title, 0);
	}

	@NonNull
	public static TitleBarBinding bindWithMode(@NonNull View rootView) {
		FrameLayout back = ViewBindings.findChildViewById(rootView, R.id.back);
		if (back == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.back)));
		}
		ImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.iv_back);
		if (backIcon == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_back)));
		}

		TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
		if (title == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title)));
		}
		return new TitleBarBinding((FrameLayout)rootView, back, backIcon, title, 1);
	}

	/** The name QRCodeActivity binds its title bar by: same as {@link #bind(View)}. */
	@NonNull
	public static TitleBarBinding fromView(@NonNull View rootView) {
		return bind(rootView);
	}
}
