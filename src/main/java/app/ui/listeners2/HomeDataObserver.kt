package app.ui.listeners2

import app.model.ArticleItem
import app.mvp.ErrorHandlingObserver
import app.core.postNotifyRefreshLayout
import app.image.ImageLoaderUtils
import app.image.ImageLoaderWrapper

class HomeDataObserver(private val fragment: HomeFragment) :
  ErrorHandlingObserver<Any>(null) {
  override fun onError(e: Throwable) {
    super.onError(e)
    fragment.binding.refreshLayout.postNotifyRefreshLayout()
  }

  override fun onNext(any: Any) {
    val item = any as ArticleItem

    fragment.binding.refreshLayout.finishRefresh()
    fragment.homeData = item

    fragment.binding.tvTitle.text = item.name
    fragment.binding.tvDetail.text = item.summary

    ImageLoaderWrapper.Builder(fragment = fragment).apply {
      ImageLoaderUtils.applyDefaultPlaceholders(this)
      load(item.urls).loadInto(this@HomeDataObserver.fragment.binding.ivImage)
    }
  }
}
