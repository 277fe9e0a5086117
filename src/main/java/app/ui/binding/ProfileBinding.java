/*
 * Holds the views of a profile screen around a LinearLayout root: an embedded title bar, a
 * divider, a header group and four text views for name, title, subtitle and detail. The caller
 * builds the layout and passes the views in. Callers then use these fields to show profile data.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final RelativeLayout header;
	@NonNull
	public final View divider;
	@NonNull
	public final TitleBarBinding titleBar;
	@NonNull
	public final TextView title;
	@NonNull
	public final TextView subtitle;
	@NonNull
	public final TextView detail;
	@NonNull
	public final TextView name;

	public ProfileBinding(
		@NonNull LinearLayout rootView,
		@NonNull RoundedImageView avatar,
		@NonNull RelativeLayout rootInputGroup,
		@NonNull RelativeLayout sectionPosition,
		@NonNull RelativeLayout sectionDepartment,
		@NonNull RelativeLayout sectionAccountRow,
		@NonNull RelativeLayout sectionMemberRow,
		@NonNull View divider,
		@NonNull TitleBarBinding titleBar,
		@NonNull TextView name,
		@NonNull TextView info,
		@NonNull TextView title,
		@NonNull TextView subtitle,
		@NonNull TextView detail
	) {
		this.rootView = rootView;
		// header is whatever RelativeLayout the caller passes as rootInputGroup, not any of the
		// section arguments, so changing the argument order changes which group this field points
		// to.
		this.header = rootInputGroup;
		this.divider = divider;
		this.titleBar = titleBar;
		this.name = name;
		this.subtitle = subtitle;
		this.detail = detail;
		this.title = title;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
