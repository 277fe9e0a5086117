/*
 * Builds the binding for the pick-up reservation page. inflate creates activity_product_trade with
 * no parent and hands the root to bind. bind looks up thirteen views in a fixed order, wraps the
 * included toolbar with TitleBarBinding.bind, and throws for the first required id that is absent.
 * Its fields are final, so a binding keeps pointing at the views it was built with.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meldaza.android.R;

/**
 * Views of activity_product_trade (the pick-up reservation page).
 */
public final class ProductTradeBinding implements ViewBinding {
	@NonNull
	public final FrameLayout rootView;

	@NonNull
	public final TextView btnConfirm;
	@NonNull
	public final ImageView ivImage;
	@NonNull
	public final View statusBar;
	@NonNull
	public final TitleBarBinding toolbar;
	@NonNull
	public final TextView tvCount;
	/**
	 * This field is filled from R.id.tv_description in bind; unlike the other fields, its name
	 * does not follow its id.
	 */
	@NonNull
	public final TextView descriptionText;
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
	public final TextView tvUsername;
	@NonNull
	public final TextView tvZtTime;

	public ProductTradeBinding(
		@NonNull FrameLayout rootView,
		@NonNull TextView btnConfirm,
		@NonNull ImageView ivImage,
		@NonNull View statusBar,
		@NonNull TitleBarBinding toolbar,
		@NonNull TextView tvCount,
		@NonNull TextView descriptionText,
		@NonNull TextView tvName,
		@NonNull TextView tvPrice,
		@NonNull TextView tvShopAddress,
		@NonNull TextView tvShopName,
		@NonNull TextView tvSpec,
		@NonNull TextView tvUsername,
		@NonNull TextView tvZtTime
	) {
		this.rootView = rootView;
		this.btnConfirm = btnConfirm;
		this.ivImage = ivImage;
		this.statusBar = statusBar;
		this.toolbar = toolbar;
		this.tvCount = tvCount;
		this.descriptionText = descriptionText;
		this.tvName = tvName;
		this.tvPrice = tvPrice;
		this.tvShopAddress = tvShopAddress;
		this.tvShopName = tvShopName;
		this.tvSpec = tvSpec;
		this.tvUsername = tvUsername;
		this.tvZtTime = tvZtTime;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static ProductTradeBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is given, so the root's layout params are not applied against a container
		// until the caller adds the root.
		return bind(inflater.inflate(R.layout.activity_product_trade, null, false));
	}

	/** Binds an inflated activity_product_trade; the first missing view throws, naming its id. */
	@NonNull
	public static ProductTradeBinding bind(@NonNull View rootView) {
		// id is set before every lookup, so the throw always names the view that was being
		// searched for when the chain stopped.
		int id = 0;
		found: {
			id = R.id.btn_confirm;
			TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
			if (btnConfirm == null) {
				break found;
			}
			id = R.id.iv_image;
			ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
			if (ivImage == null) {
				break found;
			}
			id = R.id.status_bar;
			View statusBar = ViewBindings.findChildViewById(rootView, id);
			if (statusBar == null) {
				break found;
			}
			id = R.id.toolbar;
			View toolbarView = ViewBindings.findChildViewById(rootView, id);
			if (toolbarView == null) {
				break found;
			}
			// The toolbar is checked and wrapped before tv_count, so when both are missing the
			// error names the toolbar.
			TitleBarBinding toolbar = TitleBarBinding.bind(toolbarView);
			id = R.id.tv_count;
			TextView tvCount = ViewBindings.findChildViewById(rootView, id);
			if (tvCount == null) {
				break found;
			}
			id = R.id.tv_description;
			TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
			if (descriptionText == null) {
				break found;
			}
			id = R.id.tv_name;
			TextView tvName = ViewBindings.findChildViewById(rootView, id);
			if (tvName == null) {
				break found;
			}
			id = R.id.tv_price;
			TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
			if (tvPrice == null) {
				break found;
			}
			id = R.id.tv_shop_address;
			TextView tvShopAddress = ViewBindings.findChildViewById(rootView, id);
			if (tvShopAddress == null) {
				break found;
			}
			id = R.id.tv_shop_name;
			TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
			if (tvShopName == null) {
				break found;
			}
			id = R.id.tv_spec;
			TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
			if (tvSpec == null) {
				break found;
			}
			id = R.id.tv_username;
			TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
			if (tvUsername == null) {
				break found;
			}
			// tv_zt_time is the last lookup, so reaching the return below means all thirteen
			// lookups succeeded.
			id = R.id.tv_zt_time;
			TextView tvZtTime = ViewBindings.findChildViewById(rootView, id);
			if (tvZtTime == null) {
				break found;
			}
			// The root must be a FrameLayout; the cast throws ClassCastException for any other
			// root type, and it runs only after all lookups have passed.
			return new ProductTradeBinding((FrameLayout) rootView, btnConfirm, ivImage, statusBar, toolbar, tvCount, descriptionText, tvName, tvPrice, tvShopAddress, tvShopName, tvSpec, tvUsername, tvZtTime);
		}
		// For example, a layout without tv_price passes the first seven checks, leaves id at
		// R.id.tv_price and ends here with a message naming id/tv_price.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
