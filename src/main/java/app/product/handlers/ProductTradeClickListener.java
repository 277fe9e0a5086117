/*
 * Click listener for the product trade page; the action code set at construction picks whether a
 * click finishes the activity or shows its navigation dialog.
 */
package app.product.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.meldaza.android.page.product.ProductTradeActivity;

public final class ProductTradeClickListener implements View.OnClickListener {
    // 0: close the page, anything else: show the navigation dialog
    public final int action;

    public final ProductTradeActivity activity;

    public ProductTradeClickListener(ProductTradeActivity productTradeActivity, int action) {
        this.action = action;
        this.activity = productTradeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Case 1 and the default make the same call, so any code but 0 opens the dialog.
        switch (this.action) {

            case 0: {
                ProductTradeActivity productTradeActivity = this.activity;
                // Throws NullPointerException if built with a null activity, surfacing only when
                // clicked.
                Intrinsics.checkNotNullParameter(productTradeActivity, "this$0");
                productTradeActivity.finish();
                break;
            }
            case 1: {
                ProductTradeActivity productTradeActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(productTradeActivity2, "this$0");
                // The dialog itself is built by the activity; the listener only forwards the
                // click.
                productTradeActivity2.showNavigationDialog();
                break;
            }
            default: {
                ProductTradeActivity productTradeActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(productTradeActivity3, "this$0");
                productTradeActivity3.showNavigationDialog();
                break;
            }
        }
    }
}
