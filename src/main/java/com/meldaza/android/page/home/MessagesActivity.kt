/*
 * Loads a paged list of notices for the phone number stored in KvStore and shows it in a
 * pull-to-refresh list. initData starts the first page load and also fires a separate notices
 * fetch whose result goes to an EmptyObserver and is not used here. Each page request asks for 10
 * items, and ListObserver turns each item's JSON content into a Notice, replaces or extends the
 * shared items list, advances page and updates the refresh layout. adapter and items are lateinit,
 * so initView has to have run before any result reaches ListObserver.
 */
package com.meldaza.android.page.home

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.mapper.FeedServiceHolder
import app.api.mapper.PagedItemsMapper
import autodispose2.androidx.lifecycle.autoDispose
import app.base.BaseBindingActivity
import binder.MessageViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.meldaza.android.R
import app.common.AppContextHolder
import common.applySchedulers
import common.mapToNestedDataRes
import common.mapToHomeData
import decoration.ItemSpacingDecoration
import ext.postRefreshLayoutWithState
import listener.BackClickListener
import listener.RefreshListener
import app.model.MessageItem
import app.model.Notice
import app.mvp.EmptyObserver
import app.mvp.ErrorHandlingObserver
import app.support.GsonHolder
import app.support.KvStore
import app.ui.binding.MessagesBinding
import widget.ColorRunnable

class MessagesActivity : BaseBindingActivity<MessagesBinding>() {

    companion object {
        /**
         * Passed to RefreshListener for pull-to-refresh; the load-more listener passes 1 instead.
         */
        const val REFRESH = 0
    }

    val repository by lazy { FeedServiceHolder() }
    /**
     * Next page to request: reset to 1 on refresh and raised after each successful response, so
     * after page 1 loads it holds 2.
     */
    private var page = 1
    private lateinit var adapter: MultiTypeAdapter
    private lateinit var items: MutableList<Notice>

    override fun createBinding(): MessagesBinding = MessagesBinding.inflate(layoutInflater)

    override fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusBar).navigationBarColor(R.color.white).init()
    }

    override fun initView() {
        binding.toolbar.title.text = AppContextHolder.getString(R.string.messages)
        binding.toolbar.back.setOnClickListener(BackClickListener(this))


        adapter = MultiTypeAdapter()
        adapter.register(Notice::class.java, MessageViewBinder())
        items = mutableListOf()


        val decoration = ItemSpacingDecoration()
        binding.recyclerView.removeItemDecoration(decoration)
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.post(ColorRunnable(binding.refreshLayout, R.color.white))

    }

    override fun finish() {
        // The caller gets RESULT_OK however the screen is closed, including the back button.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this, REFRESH))
        // 1 selects loading the next page
        binding.refreshLayout.setOnLoadMoreListener(RefreshListener(this, 1))
    }

    override fun initData(savedInstanceState: Bundle?) {
        loadMessages(true)
        repository.service.fetchNotices(phone = KvStore.getString("phone")).mapToHomeData()
            .applySchedulers().subscribe(EmptyObserver())
    }

    fun loadMessages(refresh: Boolean) {
        // Without refresh the current page value is used, which already points past the last
        // loaded page.
        if (refresh) page = 1
        repository.service.fetchNoticePage(
            page, 10, KvStore.getString("phone")
        )
            .mapToNestedDataRes(MessageItem::class.java)
            .map(PagedItemsMapper)
            .applySchedulers()
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe(ListObserver(refresh, this))
    }

    /**
     * The refresh flag is fixed for each request and decides whether its results replace or extend
     * the list.
     */
    class ListObserver(private val refresh: Boolean, private val activity: MessagesActivity) :
        ErrorHandlingObserver<List<MessageItem>>(null) {

        override fun onData(t: List<MessageItem>) {
            if (refresh) {
                activity.items.clear()
            }
            // Raised on every successful response, even one with no items.
            activity.page++
            // Each message carries its notice as JSON; a missing body parses as an empty object
            activity.items.addAll(t.map { item ->
                GsonHolder.fromJson(item.content ?: "{}", Notice::class.java)
            })
            // The same list instance is assigned each time, and a full notify redraws every row.
            activity.adapter.items = activity.items
            activity.adapter.notifyDataSetChanged()

            activity.binding.refreshLayout.postRefreshLayoutWithState(refresh)
            // A page shorter than 10 items means there is nothing more to load
            activity.binding.refreshLayout.setNoMoreData(t.size < 10)
        }

        override fun onError(e: Throwable) {
            // page is left unchanged here, so the next load-more asks for the same page again.
            super.onError(e)
            activity.binding.refreshLayout.postRefreshLayoutWithState(refresh)
        }
    }

}
