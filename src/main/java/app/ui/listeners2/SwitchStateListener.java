package app.ui.listeners2;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchStateListener implements t9.f_2, t9.e_2 {
    public final ProductListFragment owner;

    @Override
    public void a(q9.f_2 refreshLayout) {
        ProductListFragment fragment = this.owner;

        int i = ProductListFragment.DEFAULT_INDEX;
        Intrinsics.j(fragment, "this$0");
        Intrinsics.j(refreshLayout, "it");
        fragment.loadData(true);
    }

    @Override
    public void b(q9.f_2 refreshLayout) {
        ProductListFragment fragment = this.owner;

        int i = ProductListFragment.DEFAULT_INDEX;
        Intrinsics.j(fragment, "this$0");
        Intrinsics.j(refreshLayout, "it");
        fragment.loadData(false);
    }

    /**
     * index is ignored, so the listener behaves the same for any value.
     */
    public SwitchStateListener(ProductListFragment productListFragment, int index) {
        this.owner = productListFragment;
    }
}
