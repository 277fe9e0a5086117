/*
 * Holds the user tab's views as final fields: the settings entry, the avatar, the header
 * background, the call, my trades, privacy, QR code, real-name auth and rules entries, the refresh
 * layout, the shadow layout, and the name, phone and auth texts. There is no inflate or bind, so
 * whoever builds it must find all sixteen views and pass them in constructor order. getRoot
 * returns the FrameLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.orandja.shadowlayout.ShadowLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_user (the user tab), in the order UserFragment looks them up.
 */
public final class UserFragmentBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final FrameLayout flSettings;
	/**
	 * This is a RoundedImageView rather than a plain ImageView, so code that loads the avatar gets
	 * the library's rounded drawing.
	 */
	@NonNull
	public final RoundedImageView ivAvatar;
	@NonNull
	public final ImageView ivTopBackground;
	@NonNull
	public final LinearLayout llCall;
	@NonNull
	public final LinearLayout llMyTrade;
	@NonNull
	public final LinearLayout llPrivacy;
	@NonNull
	public final LinearLayout llQrCode;
	@NonNull
	public final LinearLayout llRealNameAuth;
	@NonNull
	public final LinearLayout llRules;
	@NonNull
	public final SmartRefreshLayout refreshLayout;
	@NonNull
	public final ShadowLayout shadowLayout;
	@NonNull
	public final View statusBar;
	@NonNull
	public final TextView tvName;
	@NonNull
	public final TextView tvPhone;
	@NonNull
	public final TextView tvRealNameAuth;

	/**
	 * The parameters run in the same order as the fields. Callers passing them by position must
	 * keep that order, since many share a type and a swap would still compile.
	 */
	public UserFragmentBinding(
		@NonNull FrameLayout rootView,
		@NonNull FrameLayout flSettings,
		@NonNull RoundedImageView ivAvatar,
		@NonNull ImageView ivTopBackground,
		@NonNull LinearLayout llCall,
		@NonNull LinearLayout llMyTrade,
		@NonNull LinearLayout llPrivacy,
		@NonNull LinearLayout llQrCode,
		@NonNull LinearLayout llRealNameAuth,
		@NonNull LinearLayout llRules,
		@NonNull SmartRefreshLayout refreshLayout,
		@NonNull ShadowLayout shadowLayout,
		@NonNull View statusBar,
		@NonNull TextView tvName,
		@NonNull TextView tvPhone,
		@NonNull TextView tvRealNameAuth
	) {
		this.rootView = rootView;
		this.flSettings = flSettings;
		this.ivAvatar = ivAvatar;
		this.ivTopBackground = ivTopBackground;
		this.llCall = llCall;
		this.llMyTrade = llMyTrade;
		this.llPrivacy = llPrivacy;
		this.llQrCode = llQrCode;
		this.llRealNameAuth = llRealNameAuth;
		this.llRules = llRules;
		this.refreshLayout = refreshLayout;
		this.shadowLayout = shadowLayout;
		this.statusBar = statusBar;
		this.tvName = tvName;
		this.tvPhone = tvPhone;
		this.tvRealNameAuth = tvRealNameAuth;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
