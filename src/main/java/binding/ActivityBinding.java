package binding;

import androidx.viewbinding.ViewBinding;

/**
 * The name the hand-written bindings in app.ui.binding implement; it is androidx's ViewBinding
 * (getRoot()), so each of them binds where a ViewBinding is wanted.
 */
public interface ActivityBinding extends ViewBinding {
}
