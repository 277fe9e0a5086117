package app.ui.listeners2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.meldaza.android.R
import app.api.mapper.ApiServiceHolder
import app.api.mapper.FeedServiceHolder
import app.base.BaseBindingFragment
import app.common.AppContextHolder
import app.core.ResetRefreshLayoutRunnable
import app.core.postResetRefreshLayout
import app.model.ArticleItem
import app.support.KvStore
import app.tabs.HomeTagMatcher
import app.tabs.TagSubject
import app.ui.binding.HomeBinding
import autodispose2.androidx.lifecycle.autoDispose

class HomeFragment : BaseBindingFragment<HomeBinding>() {

  private val viewModel: TagSubject by lazy {
    ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
      TagSubject::class.java
    )
  }

  val refreshHelper: ApiServiceHolder by lazy { ApiServiceHolder() }
  val loadHelper: FeedServiceHolder by lazy { FeedServiceHolder() }
  @JvmField
  var homeData: ArticleItem? = null

  override fun setupStatusBar() {
    super.setupStatusBar()
    ImmersionBar.with(this)
        .statusBarDarkFont(false)
        .navigationBarColor(R.color.white)
        .statusBarView(binding.statusBar)
        .init()
  }

  override fun inflateBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ) = HomeBinding.inflate(inflater, container, false)

  override fun initListener() {
    binding.adRoot.setOnClickListener {
      if (homeData != null && !homeData?.id.isNullOrEmpty()) {
        browseStoryDetail(homeData?.id!!)
      }
    }
    binding.refreshLayout.setOnRefreshListener {
      refreshHelper.loadHomeArticle(HomeDataObserver(this))
      if (KvStore.getBoolean("login")) loadHelper.loadUnreadCount(UnreadCountObserver(this))
    }
    binding.flMsg.setOnClickListener(ClickHandler(this, 0))
    viewModel.subject
        .filter(HomeTagMatcher)
        .autoDispose(this, Lifecycle.Event.ON_DESTROY)
        .subscribe {
          binding.scrollView.scrollTo(0, 0)
          binding.refreshLayout.postResetRefreshLayout()
        }
  }

  override fun initView() {
    binding.refreshLayout
        .post(ResetRefreshLayoutRunnable(this))
    //首页背景图
    val options = BitmapFactory.Options()
    options.inPreferredConfig = Bitmap.Config.RGB_565
    binding.ivBackground.setImageBitmap(
        BitmapFactory
            .decodeResource(
                AppContextHolder.appResource, R.drawable.bg_home, options
            )
    )
  }

  /** Opens the loaded ad article [id] (homeData): a web page when its content is a URL, else rich text. */
  fun browseStoryDetail(id: String) = ClickHandler(this, 1).onClick(binding.adRoot)

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Returning from the message list refreshes the page
    if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
      binding.refreshLayout.postResetRefreshLayout()
    }
  }
}
