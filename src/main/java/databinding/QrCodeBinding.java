/*
 * Holds the views of one inflated layout, so a screen reads them as fields instead of looking each
 * one up. getRoot hands back the top FrameLayout, which is the view to show.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ui.binding.TitleBarBinding;

import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_qr_code; the QR image, name and phone are read as qrCode, name and phone.
 */
public final class QrCodeBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final ImageView qrCode;
	@NonNull
	public final SmartRefreshLayout refreshLayout;
	@NonNull
	public final View statusBar;
	/**
	 * A nested binding for the included title bar rather than a View; its own views are reached
	 * through it.
	 */
	@NonNull
	public final TitleBarBinding titleBar;
	@NonNull
	public final TextView name;
	@NonNull
	public final TextView phone;

	/**
	 * Every argument must be non-null. The fields are final, so the binding never changes after
	 * construction.
	 */
	public QrCodeBinding(
		@NonNull FrameLayout rootView,
		@NonNull ImageView ivBarCode,
		@NonNull ImageView qrCode,
		@NonNull ImageView ivTopBackground,
		@NonNull SmartRefreshLayout refreshLayout,
		@NonNull View statusBar,
		@NonNull TitleBarBinding titleBar,
		@NonNull TextView name,
		@NonNull TextView tvNumber,
		@NonNull TextView phone
	) {
		this.rootView = rootView;
		this.qrCode = qrCode;
		this.refreshLayout = refreshLayout;
		this.statusBar = statusBar;
		this.titleBar = titleBar;
		this.name = name;
		this.phone = phone;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
