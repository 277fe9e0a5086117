/*
 * Handles clicks on the personal page by mode. Mode 0 closes the activity. Any other mode shows a
 * dialog whose message is styled span text, with a positive button that leads to address input and
 * a negative button that puts it off.
 */
package app.ui.listeners;

import android.text.Spannable;
import android.view.View;

import com.meldaza.android.R;
import com.meldaza.android.page.user.PersonalActivity;
import app.common.AppContextHolder;
import dialog.AlertDialog;
import text.span.SpanConfig;
import text.span.SpanConfig.StyleConfig;
import text.span.SpanTextBuilder;

final public class PersonalClickListener implements View.OnClickListener {

    /**
     * Owning activity: finished in back mode, and used as the dialog's context and string source
     * otherwise.
     */
    public final PersonalActivity activity;
    public final int mode;

    public PersonalClickListener(PersonalActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Only MODE_BACK gets its own case, so any other value, such as 1 or 7, falls to the
        // dialog branch.
        switch (mode) {
            case MODE_BACK:
                activity.finish();
                break;
            default:
                final SpanTextBuilder builder = new SpanTextBuilder();

                builder.append("为正常进行申购，需要您先填写", new SpanConfig.StyleConfig());

                // The middle segment gets its own style so it renders in the primary color. The
                // segments around it use fresh default styles.
                StyleConfig idInfoType = new SpanConfig.StyleConfig();
                idInfoType.textColor = AppContextHolder.getColor2(R.color.primary);
                builder.append("《居民身份证》", idInfoType);

                builder.append("上的地址信息！\n\n", new SpanConfig.StyleConfig());

                // The trailing warning text comes from a string resource and is drawn in bold,
                // after a blank line from the preceding segment.
                final StyleConfig warningStyle = new StyleConfig();
                warningStyle.bold = true;
                builder.append(AppContextHolder.getString2(R.string.address_warning), warningStyle);

                Spannable spanText = builder.build();

                AlertDialog.AlertDialogBuilder b = new AlertDialog.AlertDialogBuilder(activity);
                final AlertDialog.AlertParams nextParam = b.params;
                nextParam.message = spanText;
                nextParam.divider = false;
                // All params are set on the builder before create(), so the built dialog has no
                // divider and both cancel flags turned off.
                nextParam.cancelable = false;
                nextParam.cancelableOnTouchOutside = false;

                // The positive button passes the activity to AddressInputClick. The negative
                // button gets only a label, with no listener here.
                b.setPositiveButton(activity.getString(R.string.input_now), new AddressInputClick(activity));
                b.setNegativeButton(activity.getString(R.string.later));
                b.create().show();
                break;
        }
    }

    private static final int MODE_BACK = 0;
}
