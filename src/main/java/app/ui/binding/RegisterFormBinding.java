/*
 * Holds the views of a registration form built elsewhere, under a LinearLayout root that getRoot
 * returns. These are the username, password and confirm inputs, a label, a submit text view, a
 * divider and an embedded title bar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RegisterFormBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final EditText confirm;
	@NonNull
	public final View divider;
	@NonNull
	public final TitleBarBinding titleBar;
	@NonNull
	public final TextView label;
	@NonNull
	public final TextView submit;
	@NonNull
	public final EditText username;
	@NonNull
	public final EditText password;

	/**
	 * Arguments are positional and many share a type, four RelativeLayouts and five TextViews. A
	 * caller that swaps two of them still compiles but wires the wrong views. label is taken from
	 * the first TextView argument and submit from the last.
	 */
	public RegisterFormBinding(
		@NonNull LinearLayout rootView,
		@NonNull TextView label,
		@NonNull EditText username,
		@NonNull EditText password,
		@NonNull EditText confirm,
		@NonNull RelativeLayout showConfirmButton,
		@NonNull RelativeLayout showPasswordButton,
		@NonNull RelativeLayout clearConfirmButton,
		@NonNull RelativeLayout clearUsernameButton,
		@NonNull View divider,
		@NonNull TitleBarBinding titleBar,
		@NonNull TextView key,
		@NonNull TextView value,
		@NonNull TextView required,
		@NonNull TextView submit
	) {
		this.rootView = rootView;
		this.label = label;
		this.username = username;
		this.password = password;
		this.confirm = confirm;
		this.divider = divider;
		this.titleBar = titleBar;
		this.submit = submit;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
