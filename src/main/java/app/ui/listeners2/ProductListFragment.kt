/*
 * Shows a paged, pull-to-refresh list of promotion items fetched from a product service. initView
 * builds the adapter and backing list, initListener routes refresh and load-more gestures to
 * loadPage, and initData listens to a shared tag stream that scrolls back to the top and resets
 * the refresh layout. Each page request ends in a ProductPageObserver, which updates the
 * fragment's items, page counter and adapter, then settles the refresh layout. The page field is
 * shared state: loadPage reads it, a refresh resets it to 1, and each successful response advances
 * it.
 */
package app.ui.listeners2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.api.mapper.UserServiceHolder
import app.base.BaseBindingFragment
import app.common.SchedulerDefaults
import app.common.mapToNestedDataRes
import app.core.CommonUtils
import app.decoration.SpacingItemDecoration
import app.model.PromotionItem
import app.mvp.ErrorHandlingObserver
import app.product.ProductAdapter
import app.tabs.ProductsTagMatcher
import app.tabs.TagSubject
import app.ui.binding.ProductListBinding
import autodispose2.androidx.lifecycle.autoDispose
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.meldaza.android.R

class ProductListFragment : BaseBindingFragment<ProductListBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Scoped to the activity, so the same TagSubject instance is shared with other fragments of
     * that activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[TagSubject::class.java]
    }

    private val repository by lazy {
        UserServiceHolder()
    }

    private lateinit var adapter: MultiTypeAdapter
    private lateinit var items: MutableList<PromotionItem>
    /**
     * One-based number of the next page to request; after page 1 loads it becomes 2, so the next
     * load-more asks for page 2.
     */
    private var page: Int = 1

    override fun setupStatusBar() {
        super.setupStatusBar()
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.white)
            .statusBarView(binding().statusBar)
            .init()
    }

    override fun initView() {
        adapter = MultiTypeAdapter()
        items = mutableListOf()

        val decoration = SpacingItemDecoration()
        binding().recyclerView.removeItemDecoration(decoration)
        binding().recyclerView.addItemDecoration(decoration)

        binding().recyclerView.layoutManager = LinearLayoutManager(context)
        binding().recyclerView.adapter = adapter
        // Binds PromotionItem rows to ProductAdapter; the adapter's item list is only assigned
        // once a page arrives.
        adapter.register(PromotionItem::class.java, ProductAdapter())
    }

    override fun initListener() {
        binding().refreshLayout.setOnRefreshListener { loadPage(true) }
        binding().refreshLayout.setOnLoadMoreListener { loadPage(false) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        CommonUtils.postResetRefreshLayout(binding().refreshLayout)
        // Only events accepted by ProductsTagMatcher pass, and the subscription is disposed at
        // ON_DESTROY.
        viewModel.subject.filter(ProductsTagMatcher).autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                binding().recyclerView.scrollToPosition(DEFAULT_INDEX)
                CommonUtils.postResetRefreshLayout(binding().refreshLayout)
            }

    }

    /**
     * The root view is cast to FrameLayout, so the layout's root must be one.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProductListBinding {
        val view = inflater.inflate(R.layout.fragment_products, container, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.iv_top_background
        val topBackground = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_top_background)
        if (topBackground != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            if (recyclerView != null) {
                missingId = R.id.refresh_layout
                val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.refresh_layout)
                if (refreshLayout != null) {
                    missingId = R.id.status_bar
                    val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
                    if (statusBar != null) {
                        return ProductListBinding(view as FrameLayout, topBackground, recyclerView, refreshLayout, statusBar)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Delegates directly to loadPage.
     */
    fun loadData(isRefresh: Boolean) = loadPage(isRefresh)

    fun loadPage(isRefresh: Boolean) {
        if (isRefresh) page = 1

        // Requests 10 items per page; the same 10 is used for the no-more-data check in onSuccess,
        // so the two must change together.
        SchedulerDefaults.applySchedulers(
            repository.service.getProducts(page, 10)
                .mapToNestedDataRes(PromotionItem::class.java)
                .map { it.items() }
        )
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe(ProductPageObserver(isRefresh, this))
    }

    /**
     * isRefresh decides whether a result replaces the list or is appended to it.
     */
    class ProductPageObserver(
        private val isRefresh: Boolean,
        private val fragment: ProductListFragment
    ) : ErrorHandlingObserver<Any>(null) {
        override fun onError(e: Throwable) {
            super.onError(e)
            // Even on failure the refresh or load-more indicator is finished, so the layout does
            // not stay spinning.
            CommonUtils.postRefreshLayoutWithState(fragment.binding().refreshLayout, isRefresh)
        }

        override fun onSuccess(items: Any) {
            @Suppress("UNCHECKED_CAST")
            val list = items as List<PromotionItem>
            // A refresh clears the old rows first, so the list then holds only the first page.
            if (isRefresh) fragment.items.clear()

            // The counter only advances on success, so a failed load-more of page 3 leaves page at
            // 3 and the next attempt repeats it.
            fragment.page++
            fragment.items.addAll(list)
            // Assigns the same mutable list each time, then redraws every row, since no per-item
            // change notifications are sent.
            fragment.adapter.items = fragment.items
            fragment.adapter.notifyDataSetChanged()

            CommonUtils.postRefreshLayoutWithState(fragment.binding().refreshLayout, isRefresh)
            // A page shorter than 10 items means there is nothing more to load
            fragment.binding().refreshLayout.setNoMoreData(list.size < 10)
        }
    }

}
