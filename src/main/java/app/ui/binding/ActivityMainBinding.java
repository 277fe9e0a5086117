/*
 * Keeps final references to the main screen's views, so code reaches the container and each tab as
 * a field; nothing is looked up or changed after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.orandja.shadowlayout.ShadowLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_main: the fragment container and the three tabs.
 */
public final class ActivityMainBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final FrameLayout container;
	/**
	 * tabBackground is a ShadowLayout, the only view type here that is not from the platform or
	 * AndroidX.
	 */
	@NonNull
	public final ShadowLayout tabBackground;
	@NonNull
	public final LinearLayout tabHome;
	@NonNull
	public final LinearLayout tabMeldaza;
	@NonNull
	public final LinearLayout tabUser;

	/**
	 * The arguments follow the field order; the three tabs share a type, so a swapped pair still
	 * compiles.
	 */
	public ActivityMainBinding(
		@NonNull ConstraintLayout rootView,
		@NonNull FrameLayout container,
		@NonNull ShadowLayout tabBackground,
		@NonNull LinearLayout tabHome,
		@NonNull LinearLayout tabMeldaza,
		@NonNull LinearLayout tabUser
	) {
		this.rootView = rootView;
		this.container = container;
		this.tabBackground = tabBackground;
		this.tabHome = tabHome;
		this.tabMeldaza = tabMeldaza;
		this.tabUser = tabUser;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
