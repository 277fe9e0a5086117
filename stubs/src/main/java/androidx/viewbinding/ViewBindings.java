/*
 * Stand-in for androidx.viewbinding.ViewBindings (androidx.databinding:viewbinding), which no
 * registry here serves. Only the member that the app calls: findChildViewById.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Lookups used by hand-written bindings. */
public final class ViewBindings {
	private ViewBindings() {
	}

	/**
	 * Finds the view with the given id below rootView (rootView itself is not matched), or null
	 * when rootView is not a ViewGroup or holds no such view.
	 */
	@Nullable
	@SuppressWarnings("unchecked")
	public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
		if (!(rootView instanceof ViewGroup)) {
			return null;
		}
		ViewGroup group = (ViewGroup) rootView;
		for (int i = 0, count = group.getChildCount(); i < count; i++) {
			View found = group.getChildAt(i).findViewById(id);
			if (found != null) {
				return (T) found;
			}
		}
		return null;
	}
}
