/*
 * Click listener for the trade detail page; its construction-time action code decides whether a
 * click finishes the activity or shows map navigation.
 */
package app.product.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.meldaza.android.page.product.TradeDetailActivity;

public final class TradeDetailClickListener implements View.OnClickListener {
    // 0: close the page, anything else: show map navigation
    public final int action;

    public final TradeDetailActivity activity;

    public TradeDetailClickListener(TradeDetailActivity tradeDetailActivity, int action) {
        this.action = action;
        this.activity = tradeDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Case 1 and default are identical, so every code other than 0 shows map navigation.
        switch (this.action) {

            case 0: {
                TradeDetailActivity tradeDetailActivity = this.activity;
                // Throws NullPointerException if the listener got a null activity, only once
                // clicked.
                Intrinsics.checkNotNullParameter(tradeDetailActivity, "this$0");
                tradeDetailActivity.finish();
                break;
            }
            case 1: {
                TradeDetailActivity tradeDetailActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(tradeDetailActivity2, "this$0");
                // Map navigation is handled by the activity; the listener passes no view or data
                // along.
                tradeDetailActivity2.showMapNavigation();
                break;
            }
            default: {
                TradeDetailActivity tradeDetailActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(tradeDetailActivity3, "this$0");
                tradeDetailActivity3.showMapNavigation();
                break;
            }
        }
    }
}
