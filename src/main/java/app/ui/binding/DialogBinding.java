/*
 * Keeps the parts of a dialog layout: two side panels, a divider, a nested title-bar binding and a
 * message text. They sit under a vertical LinearLayout root that getRoot returns. The caller
 * inflates or finds every view and passes them all in, since this class does no lookup of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class DialogBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final RelativeLayout leftPanel;
	@NonNull
	public final RelativeLayout rightPanel;
	@NonNull
	public final View divider;
	@NonNull
	public final TitleBarBinding titleBar;
	@NonNull
	public final TextView message;

	public DialogBinding(
		@NonNull LinearLayout rootView,
		@NonNull RelativeLayout leftPanel,
		@NonNull RelativeLayout rightPanel,
		@NonNull RelativeLayout center,
		@NonNull View divider,
		@NonNull TitleBarBinding titleBar,
		@NonNull TextView message
	) {
		this.rootView = rootView;
		this.leftPanel = leftPanel;
		this.rightPanel = rightPanel;
		this.divider = divider;
		this.titleBar = titleBar;
		this.message = message;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
