/*
 * Inflates fragment_home and finds its ten required views, keeping them as final fields for the
 * home tab. inflate creates the view tree and hands its root to bind. bind looks up each id in a
 * fixed order and either builds the binding or throws for the first id it cannot find. A fragment
 * may also call bind on a view it inflated itself and get the same kind of object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meldaza.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_home (the home tab): the ad card, the message entry with its unread badge.
 */
public final class HomeBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final FrameLayout adRoot;
	@NonNull
	public final FrameLayout flMsg;
	@NonNull
	public final ImageView ivBackground;
	@NonNull
	public final ImageView ivImage;
	@NonNull
	public final SmartRefreshLayout refreshLayout;
	@NonNull
	public final NestedScrollView scrollView;
	@NonNull
	public final View statusBar;
	@NonNull
	public final TextView tvDetail;
	@NonNull
	public final TextView tvTitle;
	@NonNull
	public final TextView tvUnreadCount;

	public HomeBinding(
		@NonNull FrameLayout rootView,
		@NonNull FrameLayout adRoot,
		@NonNull FrameLayout flMsg,
		@NonNull ImageView ivBackground,
		@NonNull ImageView ivImage,
		@NonNull SmartRefreshLayout refreshLayout,
		@NonNull NestedScrollView scrollView,
		@NonNull View statusBar,
		@NonNull TextView tvDetail,
		@NonNull TextView tvTitle,
		@NonNull TextView tvUnreadCount
	) {
		this.rootView = rootView;
		this.adRoot = adRoot;
		this.flMsg = flMsg;
		this.ivBackground = ivBackground;
		this.ivImage = ivImage;
		this.refreshLayout = refreshLayout;
		this.scrollView = scrollView;
		this.statusBar = statusBar;
		this.tvDetail = tvDetail;
		this.tvTitle = tvTitle;
		this.tvUnreadCount = tvUnreadCount;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToParent false still uses parent for the root's layout params, and
		// it returns the new root rather than parent, which is what bind needs. Attaching is then
		// done by hand, only when asked and only when there is a parent.
		View root = inflater.inflate(R.layout.fragment_home, parent, false);
		if (attachToParent && parent != null) {
			parent.addView(root);
		}
		return bind(root);
	}

	/** Binds an inflated fragment_home; the first missing view throws, naming its id. */
	@NonNull
	public static HomeBinding bind(@NonNull View rootView) {
		// id always holds the id being looked up, so after a break it names exactly the missing
		// view. The 0 never reaches the throw, because each break follows an assignment.
		int id = 0;
		// Every failed lookup breaks out of this block to the throw below; only passing all ten
		// checks reaches the return.
		found: {
			id = R.id.ad_root;
			FrameLayout adRoot = ViewBindings.findChildViewById(rootView, id);
			if (adRoot == null) {
				break found;
			}
			id = R.id.fl_msg;
			FrameLayout flMsg = ViewBindings.findChildViewById(rootView, id);
			if (flMsg == null) {
				break found;
			}
			id = R.id.iv_background;
			ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
			if (ivBackground == null) {
				break found;
			}
			id = R.id.iv_image;
			ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
			if (ivImage == null) {
				break found;
			}
			id = R.id.refresh_layout;
			SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (refreshLayout == null) {
				break found;
			}
			id = R.id.scroll_view;
			NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
			if (scrollView == null) {
				break found;
			}
			id = R.id.status_bar;
			View statusBar = ViewBindings.findChildViewById(rootView, id);
			if (statusBar == null) {
				break found;
			}
			id = R.id.tv_detail;
			TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
			if (tvDetail == null) {
				break found;
			}
			id = R.id.tv_title;
			TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break found;
			}
			id = R.id.tv_unread_count;
			TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
			if (tvUnreadCount == null) {
				break found;
			}
			// The cast assumes the layout's root is a FrameLayout; any other root type fails here
			// with a ClassCastException.
			return new HomeBinding((FrameLayout) rootView, adRoot, flMsg, ivBackground, ivImage, refreshLayout, scrollView, statusBar, tvDetail, tvTitle, tvUnreadCount);
		}
		// For example, if ad_root is found but fl_msg is not, id was last set to R.id.fl_msg, so
		// the message ends with that resource's name, id/fl_msg.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
