/*
 * Wraps the views of a form laid out in a ConstraintLayout: a check box, two text inputs and
 * several text views, all handed in already built. getRoot returns the ConstraintLayout. Only the
 * views assigned in the constructor can be reached from an instance later, so code that needs
 * another view must get it some other way.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintFormBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final CheckBox checkBox;
	@NonNull
	public final EditText input;
	@NonNull
	public final EditText secondaryInput;
	@NonNull
	public final TextView hint;
	/** The get-code view (hint) under the name the login observers read. */
	@NonNull
	public final TextView subtitle;
	@NonNull
	public final TextView label;
	@NonNull
	public final TextView counter;

	public ConstraintFormBinding(
		@NonNull ConstraintLayout rootView,
		@NonNull View divider,
		@NonNull View secondaryDivider,
		@NonNull TextView label,
		@NonNull CheckBox checkBox,
		@NonNull EditText input,
		@NonNull EditText secondaryInput,
		@NonNull ImageView mainAction,
		@NonNull ImageView clearInputAction,
		@NonNull TextView hint,
		@NonNull TextView counter,
		@NonNull TextView secondaryCounter,
		@NonNull TextView loginButton
	) {
		this.rootView = rootView;
		this.label = label;
		this.checkBox = checkBox;
		this.input = input;
		this.secondaryInput = secondaryInput;
		this.hint = hint;
		// hint and subtitle hold one TextView, so text, visibility or click listeners set through
		// either name land on the same view and can overwrite each other.
		this.subtitle = hint;
		this.counter = counter;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
