/*
 * Holds every view of the trade detail screen as a final, non-null field, including a nested
 * binding for the included title bar; each is set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_trade_detail, in the order TradeDetailActivity looks them up.
 */
public final class ActivityTradeDetailBinding implements ViewBinding {
	/**
	 * The root is a FrameLayout, so its children stack and later ones draw above earlier ones.
	 */
	@NonNull
	public final FrameLayout rootView;

	/**
	 * bg1 and bg2 are plain Views, so only View methods apply to them without a cast.
	 */
	@NonNull
	public final View bg1;
	@NonNull
	public final View bg2;
	@NonNull
	public final ImageView ivImage;
	@NonNull
	public final ImageView ivLocation;
	@NonNull
	public final ImageView ivTopBackground;
	@NonNull
	public final View statusBar;
	/**
	 * toolbar is a TitleBarBinding, not a View; the title bar's own views are reached through it.
	 */
	@NonNull
	public final TitleBarBinding toolbar;
	/**
	 * The remaining fields are all TextViews, in alphabetical order of their names.
	 */
	@NonNull
	public final TextView tvCount;
	@NonNull
	public final TextView tvHint;
	@NonNull
	public final TextView tvName;
	@NonNull
	public final TextView tvPrice;
	@NonNull
	public final TextView tvShopAddress;
	@NonNull
	public final TextView tvShopName;
	@NonNull
	public final TextView tvSpec;
	@NonNull
	public final TextView tvStatus;
	@NonNull
	public final TextView tvTagZt;
	@NonNull
	public final TextView tvUsername;
	@NonNull
	public final TextView tvUsernameHint;
	@NonNull
	public final TextView tvZtTime;
	@NonNull
	public final TextView tvZtTimeHint;

	/**
	 * The parameters match the fields one to one; swapping two of the same type compiles but wires
	 * the wrong view.
	 */
	public ActivityTradeDetailBinding(
		@NonNull FrameLayout rootView,
		@NonNull View bg1,
		@NonNull View bg2,
		@NonNull ImageView ivImage,
		@NonNull ImageView ivLocation,
		@NonNull ImageView ivTopBackground,
		@NonNull View statusBar,
		@NonNull TitleBarBinding toolbar,
		@NonNull TextView tvCount,
		@NonNull TextView tvHint,
		@NonNull TextView tvName,
		@NonNull TextView tvPrice,
		@NonNull TextView tvShopAddress,
		@NonNull TextView tvShopName,
		@NonNull TextView tvSpec,
		@NonNull TextView tvStatus,
		@NonNull TextView tvTagZt,
		@NonNull TextView tvUsername,
		@NonNull TextView tvUsernameHint,
		@NonNull TextView tvZtTime,
		@NonNull TextView tvZtTimeHint
	) {
		this.rootView = rootView;
		this.bg1 = bg1;
		this.bg2 = bg2;
		this.ivImage = ivImage;
		this.ivLocation = ivLocation;
		this.ivTopBackground = ivTopBackground;
		this.statusBar = statusBar;
		this.toolbar = toolbar;
		this.tvCount = tvCount;
		this.tvHint = tvHint;
		this.tvName = tvName;
		this.tvPrice = tvPrice;
		this.tvShopAddress = tvShopAddress;
		this.tvShopName = tvShopName;
		this.tvSpec = tvSpec;
		this.tvStatus = tvStatus;
		this.tvTagZt = tvTagZt;
		this.tvUsername = tvUsername;
		this.tvUsernameHint = tvUsernameHint;
		this.tvZtTime = tvZtTime;
		this.tvZtTimeHint = tvZtTimeHint;
	}

	/**
	 * Returns the FrameLayout root, which holds every other view here.
	 */
	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
