/*
 * Holds the web page screen's views as final fields, and getRoot hands back the FrameLayout root.
 * There is no inflate or bind here, so the caller must find every view itself and pass the toolbar
 * already wrapped as a TitleBarBinding.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_web.
 */
public final class ActivityWebBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final ImageView ivTopBackground;
	@NonNull
	public final View statusBar;
	@NonNull
	public final TitleBarBinding toolbar;
	@NonNull
	public final WebView webView;

	public ActivityWebBinding(
		@NonNull FrameLayout rootView,
		@NonNull ImageView ivTopBackground,
		@NonNull View statusBar,
		@NonNull TitleBarBinding toolbar,
		@NonNull WebView webView
	) {
		this.rootView = rootView;
		this.ivTopBackground = ivTopBackground;
		this.statusBar = statusBar;
		this.toolbar = toolbar;
		this.webView = webView;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
