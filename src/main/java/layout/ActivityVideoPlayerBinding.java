/*
 * Holds the layout's root LinearLayout and its status bar view, both non-null; getRoot returns the
 * root.
 */
package layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_video_player.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final View statusBar;

	/**
	 * Both fields are final and set only here.
	 */
	public ActivityVideoPlayerBinding(
		@NonNull LinearLayout rootView,
		@NonNull View statusBar
	) {
		this.rootView = rootView;
		this.statusBar = statusBar;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
