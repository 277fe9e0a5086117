/*
 * Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), which no
 * registry here serves. Only the member that the app calls: getRoot().
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A typed holder of one inflated layout. */
public interface ViewBinding {
	/** The outermost view of the bound layout. */
	@NonNull
	View getRoot();
}
