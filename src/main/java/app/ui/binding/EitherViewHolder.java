/*
 * Lets one binding type stand for two layouts, one rooted at a LinearLayout and one at a TextView,
 * with mode recording which constructor built it. getRoot casts primary back according to mode.
 * Because the fields are typed Object, callers must cast them to the view type that matches mode.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class EitherViewHolder implements ViewBinding {
	@NonNull
	public final Object primary;

	@NonNull
	public final Object secondary;

	public final int mode;

	public EitherViewHolder(@NonNull LinearLayout primary, @NonNull View secondary) {
		this.mode = 0;
		this.primary = primary;
		this.secondary = secondary;
	}

	public EitherViewHolder(@NonNull TextView primary, @NonNull TextView secondary) {
		this.mode = 1;
		this.primary = primary;
		this.secondary = secondary;
	}

	@NonNull
	@Override
	public View getRoot() {
		switch (mode) {
			case 0:
				return (LinearLayout)primary;

			default:
				return (TextView)primary;
		}
	}
}
