/*
 * Collects the views of a form screen: a label, two edit texts, a hint, a divider and an embedded
 * title bar, all under a LinearLayout root. The constructor receives every view already found and
 * keeps the ones declared as fields. getRoot returns the root. Callers fill or read the inputs
 * through the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final View divider;
	@NonNull
	public final TitleBarBinding titleBar;
	@NonNull
	public final EditText input;
	@NonNull
	public final EditText secondaryInput;
	@NonNull
	public final TextView hint;
	@NonNull
	public final TextView label;

	public FormBinding(
		@NonNull LinearLayout rootView,
		@NonNull TextView label,
		@NonNull EditText input,
		@NonNull EditText secondaryInput,
		@NonNull RelativeLayout rightDrawable,
		@NonNull RelativeLayout leftDrawable,
		@NonNull RelativeLayout drawableContainer,
		@NonNull View divider,
		@NonNull TitleBarBinding titleBar,
		@NonNull TextView submit,
		@NonNull TextView register,
		@NonNull TextView hint
	) {
		this.rootView = rootView;
		this.label = label;
		this.input = input;
		this.secondaryInput = secondaryInput;
		this.divider = divider;
		this.titleBar = titleBar;
		this.hint = hint;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
