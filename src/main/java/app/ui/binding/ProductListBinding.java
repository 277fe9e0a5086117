/*
 * Holds the products tab's views as final fields: the top background image, the product list with
 * the SmartRefreshLayout around it, and the status bar spacer. There is no inflate or bind, so the
 * caller finds each view and passes it to the constructor. getRoot returns the FrameLayout root
 * that the fragment shows.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_products (the products tab).
 */
public final class ProductListBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final ImageView ivTopBackground;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final SmartRefreshLayout refreshLayout;
	@NonNull
	public final View statusBar;

	public ProductListBinding(
		@NonNull FrameLayout rootView,
		@NonNull ImageView ivTopBackground,
		@NonNull RecyclerView recyclerView,
		@NonNull SmartRefreshLayout refreshLayout,
		@NonNull View statusBar
	) {
		this.rootView = rootView;
		this.ivTopBackground = ivTopBackground;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
		this.statusBar = statusBar;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
