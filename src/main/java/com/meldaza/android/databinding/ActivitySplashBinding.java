/*
 * Builds the splash screen's binding. inflate creates activity_splash with no parent and passes
 * the root to bind. bind looks up status_bar and then tv_skip, and either returns the binding or
 * throws for the first id it cannot find.
 */
package com.meldaza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meldaza.android.R;

/**
 * Views of activity_splash: the status-bar spacer and the skip button.
 */
public final class ActivitySplashBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final View statusBar;
	@NonNull
	public final TextView tvSkip;

	public ActivitySplashBinding(
		@NonNull FrameLayout rootView,
		@NonNull View statusBar,
		@NonNull TextView tvSkip
	) {
		this.rootView = rootView;
		this.statusBar = statusBar;
		this.tvSkip = tvSkip;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
		return bind(inflater.inflate(R.layout.activity_splash, null, false));
	}

	/** Binds an inflated activity_splash; the first missing view throws, naming its id. */
	@NonNull
	public static ActivitySplashBinding bind(@NonNull View rootView) {
		// id is set before each lookup, so after a break it names the missing view; if status_bar
		// is absent, tv_skip is never searched for.
		int id = 0;
		found: {
			id = R.id.status_bar;
			View statusBar = ViewBindings.findChildViewById(rootView, id);
			if (statusBar == null) {
				break found;
			}
			id = R.id.tv_skip;
			TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
			if (tvSkip == null) {
				break found;
			}
			// The cast requires the layout's root to be a FrameLayout.
			return new ActivitySplashBinding((FrameLayout) rootView, statusBar, tvSkip);
		}
		// The message carries the resource's full name, ending in id/status_bar or id/tv_skip.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
