/*
 * Shows the user's trade records as a paged list that can be refreshed or extended. initView
 * builds the adapter and the backing list. initData wires pull-to-refresh and load-more to
 * TradeRecordsRefreshListener with codes 0 and 1. loadRecords fetches one page of ten Reservation
 * items for the stored user id. pageIndex holds the next page to ask for, and each successful
 * response either replaces or extends the items the adapter shows.
 */
package com.meldaza.android.page.user

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.mapper.ListBodyMapper
import app.api.mapper.UserServiceHolder
import app.base.BaseBindingActivity
import app.common.applySchedulers
import app.common.getString
import app.common.mapToNestedDataRes
import app.model.Reservation
import app.mvp.ErrorHandlingObserver
import app.refresh.postRefreshLayoutWithState
import app.refresh.postResetRefreshLayout
import app.support.KvStore
import app.ui.binder.TradeRecordItemBinder
import app.ui.binding.TitleBarBinding
import app.ui.binding.TradeRecordsBinding
import app.ui.decoration.ItemSpacingDecoration
import app.ui.listeners.TradeRecordsRefreshListener
import app.ui.navigation.BackClickListener
import autodispose2.androidx.lifecycle.autoDispose
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.meldaza.android.R

class TradeRecordsActivity : BaseBindingActivity<TradeRecordsBinding>(){
    /**
     * Created in initView and used by loadRecords, so loadRecords must not run before initView.
     */
    private lateinit var adapter: MultiTypeAdapter
    /**
     * Built on first access, which is the first call to loadRecords.
     */
    private val viewModel: UserServiceHolder by lazy { UserServiceHolder() }
    /**
     * The single list the adapter shows; it is cleared and refilled in place rather than replaced.
     */
    private lateinit var items: MutableList<Reservation>
    /**
     * 1-based number of the next page to request; it advances only after a successful response.
     */
    private var pageIndex = 1
    override fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding<TradeRecordsBinding>().statusBar)
            .navigationBarColor(R.color._f4f7fc)
            .init()
    }

    override fun initView() {
        binding<TradeRecordsBinding>().toolbar.title.text =
            R.string.user_trade_records.getString()

        adapter = MultiTypeAdapter()
        val itemSpacingDecoration = ItemSpacingDecoration()
        binding<TradeRecordsBinding>().recyclerView.removeItemDecoration(itemSpacingDecoration)
        binding<TradeRecordsBinding>().recyclerView.addItemDecoration(itemSpacingDecoration)
        binding<TradeRecordsBinding>().recyclerView.layoutManager =
            LinearLayoutManager(context)
        binding<TradeRecordsBinding>().recyclerView.adapter = adapter
        adapter.register(Reservation::class.java, TradeRecordItemBinder())
        // Like adapter, this list must exist before any response reaches onData.
        items = ArrayList<Reservation>()
    }

    override fun initListener() {
        binding<TradeRecordsBinding>().toolbar.back.setOnClickListener(BackClickListener(this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding<TradeRecordsBinding>().refreshLayout.postResetRefreshLayout()
        binding<TradeRecordsBinding>().refreshLayout.setOnRefreshListener(TradeRecordsRefreshListener(this, 0))
        binding<TradeRecordsBinding>().refreshLayout.setOnLoadMoreListener(
            TradeRecordsRefreshListener(
                this,
                1
            )
        )

    }

    override fun inflateBinding(): TradeRecordsBinding {
        val view = layoutInflater.inflate(R.layout.activity_trade_records, null, false)
        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> findRequiredView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        return TradeRecordsBinding(
            rootView = view as FrameLayout,
            ivTopBackground = findRequiredView(R.id.iv_top_background),
            recyclerView = findRequiredView(R.id.recycler_view),
            refreshLayout = findRequiredView(R.id.refresh_layout),
            statusBar = findRequiredView(R.id.status_bar),
            toolbar = TitleBarBinding.bind(findRequiredView(R.id.toolbar)),
        )
    }

    fun loadRecords(refresh :Boolean){
        // A refresh starts again from page 1, while load-more keeps the current pageIndex.
        if (refresh) pageIndex = 1
         // The page size 10 must match the limit checked in onData, or the end of the list is
         // detected wrongly.
         viewModel.service.getTradeRecords(pageIndex, 10,
            KvStore.instance.getString("user_id"), )
             .mapToNestedDataRes(Reservation::class.java)
             .map(ListBodyMapper).applySchedulers()
             .autoDispose(this, Lifecycle.Event.ON_DESTROY)
             .subscribe(object :ErrorHandlingObserver<MutableList<Reservation>>(null){
                 override fun onError(e: Throwable) {
                     super.onError(e)
                     // On failure pageIndex is unchanged, so the next load-more asks for the same
                     // page again. The refresh layout still leaves its loading state using the
                     // same refresh flag.
                     binding<TradeRecordsBinding>().refreshLayout.postRefreshLayoutWithState(refresh)
                 }

                 override fun onData(data: MutableList<Reservation>) {
                     binding<TradeRecordsBinding>().refreshLayout.postRefreshLayoutWithState(refresh)
                     // Example: a refresh sets pageIndex to 1, its success moves it to 2, and the
                     // next load-more requests page 2.
                     pageIndex++
                     if (refresh) items.clear()
                     items.addAll(data)
                     adapter.items = items
                     // Every row is redrawn. A page of 7 records then makes the next line report
                     // no more data, while a full page of 10 leaves load-more enabled.
                     adapter.notifyDataSetChanged()
                     // A page shorter than the requested size is the last one
                     binding<TradeRecordsBinding>().refreshLayout.setNoMoreData(data.size < 10)
                 }

             })
    }
}
