/*
 * Click listener for the product detail page whose construction-time action code decides whether a
 * click closes the activity or opens the video player.
 */
package app.product.handlers;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.meldaza.android.page.product.ProductDetailActivity;
import com.meldaza.android.page.product.VideoPlayerActivity;

public final class ProductDetailClickListener implements View.OnClickListener {
    // 0: close the page, anything else: play the product video
    public final int action;

    public final ProductDetailActivity activity;

    public ProductDetailClickListener(ProductDetailActivity productDetailActivity, int action) {
        this.action = action;
        this.activity = productDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 closes; every other code, negatives included, opens the video.
        switch (this.action) {

            case 0: {
                ProductDetailActivity productDetailActivity = this.activity;
                // Throws NullPointerException when built with a null activity, so the fault
                // appears only at click time.
                Intrinsics.checkNotNullParameter(productDetailActivity, "this$0");
                productDetailActivity.finish();
                break;
            }
            default: {
                ProductDetailActivity productDetailActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(productDetailActivity2, "this$0");
                Intent intent = new Intent(productDetailActivity2, VideoPlayerActivity.class);
                // The player gets a hardcoded video URL under extra_play_url, the same for every
                // product.
                intent.putExtra("extra_play_url", "http://cdn.example/20171026175005_JObCxCE2.mp4");
                productDetailActivity2.startActivity(intent);
                break;
            }
        }
    }
}
