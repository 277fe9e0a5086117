/*
 * Handles two kinds of click on a HomeFragment, picked by the int passed at construction. Kind 0
 * hands an OpenMessagesAction to AppUtils.runAction. Any other kind opens the fragment's homeData
 * item: in WebActivity when its content parses as an http or https URL, otherwise in
 * RichTextActivity with the content as rich text.
 */
package app.ui.listeners2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meldaza.android.page.home.RichTextActivity;
import com.meldaza.android.page.web.WebActivity;

import app.model.ArticleItem;

import okhttp3.HttpUrl;

import util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final HomeFragment fragment;

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                HomeFragment fragment = this.fragment;
                AppUtils.runAction(fragment, new OpenMessagesAction(fragment));
                return;
            default:
                fragment = this.fragment;
                ArticleItem adItem = fragment.homeData;
                // With no home item loaded, the click does nothing.
                if (adItem != null) {
                    String content = adItem.getContent();
                    String fallback = "";
                    if (content == null) {
                        content = "";
                    }
                    HttpUrl url = null;
                    try {
                        HttpUrl.Builder builder = new HttpUrl.Builder();
                        // HttpUrl.get throws IllegalArgumentException for anything that isn't a
                        // well-formed http or https URL, such as HTML markup, which leaves url
                        // null.
                        builder = HttpUrl.get(content).newBuilder();
                        url = builder.build();
                    } catch (IllegalArgumentException e) {
                        // not a URL: shown as rich text below
                    }
                    if (url != null) {
                        WebActivity.start(fragment.getUiContext(), url.toString());
                    } else {
                        Context context = fragment.getUiContext();
                        adItem = fragment.homeData;
                        // homeData is read again here; if it has become null, the Kotlin-style
                        // uninitialized-property exception naming adItem is thrown.
                        if (adItem == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adItem");
                            throw null;
                        }
                        String name = adItem.getName();
                        String title = name != null ? name : fallback;
                        Intent intent = new Intent(context, RichTextActivity.class);
                        intent.putExtra("extra_title", title);
                        // The cast picks the CharSequence overload of putExtra, so the content is
                        // stored as a CharSequence extra.
                        intent.putExtra("extra_rich_text", (CharSequence) content);
                        context.startActivity(intent);
                    }
                }
                return;
        }
    }

    public ClickHandler(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }
}
