/*
 * Builds the notice list screen's binding. inflate creates activity_messages without a parent and
 * passes the root to bind, which finds the list, the refresh layout, the status bar spacer and the
 * toolbar in that order. The toolbar is an included layout, so it is found as a plain View and
 * then wrapped with TitleBarBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meldaza.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_messages (the notice list).
 */
public final class MessagesBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final SmartRefreshLayout refreshLayout;
	@NonNull
	public final View statusBar;
	@NonNull
	public final TitleBarBinding toolbar;

	public MessagesBinding(
		@NonNull LinearLayout rootView,
		@NonNull RecyclerView recyclerView,
		@NonNull SmartRefreshLayout refreshLayout,
		@NonNull View statusBar,
		@NonNull TitleBarBinding toolbar
	) {
		this.rootView = rootView;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
		this.statusBar = statusBar;
		this.toolbar = toolbar;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static MessagesBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent, the root's layout params are not resolved against any container, and
		// the caller is left to place the root.
		return bind(inflater.inflate(R.layout.activity_messages, null, false));
	}

	/** Binds an inflated activity_messages; the first missing view throws, naming its id. */
	@NonNull
	public static MessagesBinding bind(@NonNull View rootView) {
		int id = 0;
		found: {
			id = R.id.recycler_view;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break found;
			}
			id = R.id.refresh_layout;
			SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (refreshLayout == null) {
				break found;
			}
			id = R.id.status_bar;
			View statusBar = ViewBindings.findChildViewById(rootView, id);
			if (statusBar == null) {
				break found;
			}
			id = R.id.toolbar;
			// A missing toolbar is reported here under R.id.toolbar, before TitleBarBinding.bind
			// is ever called.
			View toolbarView = ViewBindings.findChildViewById(rootView, id);
			if (toolbarView == null) {
				break found;
			}
			TitleBarBinding toolbar = TitleBarBinding.bind(toolbarView);
			// The root is cast to LinearLayout, so activity_messages must have a LinearLayout at
			// its top.
			return new MessagesBinding((LinearLayout) rootView, recyclerView, refreshLayout, statusBar, toolbar);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
