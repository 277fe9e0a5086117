/*
 * Dialog click callback. When invoked, it calls PersonalActivity.start with the product trade
 * activity; the dialog passed in is neither used nor dismissed.
 */
package app.product.handlers

import android.content.DialogInterface
import com.meldaza.android.page.product.ProductTradeActivity
import com.meldaza.android.page.user.PersonalActivity

class PersonalNavigationListener(val activity: ProductTradeActivity) : (DialogInterface) -> Unit{
    override fun invoke(dialog: DialogInterface) {
        onPersonalClick(dialog)
    }
    private fun onPersonalClick(dialog:DialogInterface){
        PersonalActivity.start(activity)
    }
}
