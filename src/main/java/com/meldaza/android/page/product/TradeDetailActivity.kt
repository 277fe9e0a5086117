/*
 * Shows one reservation's trade details, taken from the Reservation parcel passed as
 * "extra_record". initData fills the shop, count, status, the stored user's masked name and phone,
 * the pickup window, the product fields and the cover image. It then builds the price from three
 * styled spans: a one-character symbol, the formatted number and a "/unit" suffix. The record is
 * kept in recordItem so that showMapNavigation can later build a destination from the product's
 * coordinates and offer two map navigators in a dialog. Clicks on the back button, shop name and
 * shop address go to TradeDetailClickListener with the codes 0, 1 and 2.
 */
package com.meldaza.android.page.product

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import me.jessyan.autosize.utils.AutoSizeUtils
import app.base.BaseBindingActivity
import com.gyf.immersionbar.ImmersionBar
import com.meldaza.android.R
import app.common.AppContextHolder
import app.ui.binding.ActivityTradeDetailBinding
import app.ui.binding.TitleBarBinding
import dialog.NavigationDialog
import app.product.handlers.TradeDetailClickListener
import app.image.ImageLoaderWrapper
import image.applyDefaultPlaceholders
import app.model.Product
import app.model.Reservation
import text.span.MultiSpanBuilder
import text.span.SpanAction
import text.span.SpanConfig
import app.support.AmapNavigator
import app.support.BaiduNavigator
import app.support.Destination
import app.support.KvStore
import ui.AppUtils
import ui.TextFormat

/**
 * 交易详情界面
 */
class TradeDetailActivity : BaseBindingActivity<ActivityTradeDetailBinding>() {
    /**
     * Set in initData and read by showMapNavigation; calling that before initData throws because
     * the property is lateinit.
     */
    private lateinit var recordItem: Reservation

    override fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusBar)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun initView() {
        binding.toolbar.title.text = AppContextHolder.getString2(R.string.trade_detail)
        binding.toolbar.backIcon.setImageResource(R.drawable.icon_back_white)
        binding.toolbar.title.setTextColor(AppContextHolder.getColor2(R.color.white))
    }

    override fun initListener() {
        binding.toolbar.back.setOnClickListener(TradeDetailClickListener(this, 0))
        binding.tvShopName.setOnClickListener(TradeDetailClickListener(this, 1))
        binding.tvShopAddress.setOnClickListener(TradeDetailClickListener(this, 2))
    }

    override fun initData(savedInstanceState: Bundle?) {

        // A missing extra gives a default Reservation, so the screen still fills in instead of
        // failing.
        val record = intent.getParcelableExtra<Reservation>("extra_record") ?: Reservation()
        recordItem = record
        // p is never null below; a record without a product shows defaults, e.g. a null
        // locationDesc falls back to default_company.
        val p: Product = record.product ?: Product()

        // 填充商品信息
        binding.tvShopAddress.text =
            p.locationDesc ?: AppContextHolder.getString2(R.string.default_company)

        binding.tvShopName.text = record.corporateName

        // Example: a null singleReservationCount shows "x1"; 3 shows "x3".
        binding.tvCount.text = "x${record.singleReservationCount ?: "1"}"

        val recordStatus = record.status
        // Statuses 0 and 3 share the waiting_for_result text; 1, 2, 4 and 5 each map to their own
        // string, and any other value leaves the status blank.
        val isTimeout = when (recordStatus) {
            0, 3 -> true
            else -> false
        }
        binding.tvStatus.text = if (isTimeout) AppContextHolder.getString2(R.string.waiting_for_result) else {
            when (recordStatus) {
                1 -> AppContextHolder.getString2(R.string.trade_waiting_for_take)
                4 -> AppContextHolder.getString2(R.string.trade_completed)
                2 -> AppContextHolder.getString2(R.string.trade_out_date)
                5 -> AppContextHolder.getString2(R.string.trade_dont_delivery)
                else -> ""
            }
        }

        // Name and phone come from KvStore rather than from the record, so they show the stored
        // account, masked.
        binding.tvUsername.text = "${AppUtils.maskName(KvStore.getString("real_name"))}" +
                "(${AppUtils.maskPhoneNumber(KvStore.getString("phone"))})"
        // Each end of the pickup window is formatted only when present, so a missing end leaves
        // that side empty, e.g. " - " when both are null.
        binding.tvZtTime.text = "${record.deliveryStartTime?.let { TextFormat.format(it) } ?: ""} - ${
            record.deliveryEndTime?.let { TextFormat.format(it) } ?: ""
        }"

        binding.tvName.text = p.name
        binding.tvSpec.text = p.productSpecifications

        val imageBuilder = ImageLoaderWrapper.Builder(context)
        imageBuilder.applyDefaultPlaceholders()
        imageBuilder.load(p.coverUrl).loadInto(binding.ivImage)

        val formatNumber = AppUtils.formatNumber(p)
        val unit = p.productUnit ?: ""

        // 创建多样式构建器
        val multiSpannableBuilder = MultiSpanBuilder()

        // 添加样式化文本片段：追加文本，并记录其样式、起始位置和长度
        val symbolStyle = SpanConfig.StyleConfig().apply {
            textSize = AutoSizeUtils.mm2px(context, 43f) // 设置字体大小为 43
        }
        // Each segment takes its start from the builder's running length before the new text is
        // counted, and then length is advanced by that text's size. Both must stay in step with
        // text, or later spans land on the wrong characters.
        multiSpannableBuilder.text.append("\uffe5")
        val symbolSpan = multiSpannableBuilder.createSpan(symbolStyle)
        multiSpannableBuilder.segments.add(SpanAction.Segment(symbolSpan, multiSpannableBuilder.length, 1))
        multiSpannableBuilder.length++

        val numberStyle = SpanConfig.StyleConfig().apply {
            textSize = AutoSizeUtils.mm2px(context, 60f)  // 设置字体大小为 60
            bold = true      // 设置字体为粗体
        }
        // Example: with length at 1 after the symbol and formatNumber "12.50", this segment starts
        // at 1 and spans 5, and length becomes 6, where the unit segment then starts.
        multiSpannableBuilder.text.append(formatNumber)
        val numberSpan = multiSpannableBuilder.createSpan(numberStyle)
        multiSpannableBuilder.segments.add(
            SpanAction.Segment(numberSpan, multiSpannableBuilder.length, formatNumber.length)
        )
        multiSpannableBuilder.length += formatNumber.length

        // An empty or null unit still yields "/", so this segment always has at least one
        // character.
        val unitText = "/$unit"
        val unitStyle = SpanConfig.StyleConfig().apply {
            textSize = AutoSizeUtils.mm2px(context, 43f)  // 设置字体大小为 43
        }
        multiSpannableBuilder.text.append(unitText)
        val unitSpan = multiSpannableBuilder.createSpan(unitStyle)
        multiSpannableBuilder.segments.add(
            SpanAction.Segment(unitSpan, multiSpannableBuilder.length, unitText.length)
        )
        multiSpannableBuilder.length += unitText.length

        // 将构建的多重样式文本应用到 TextView
        multiSpannableBuilder.applyTo(binding.tvPrice)
    }

    /**
     * Views in the run block are looked up one at a time. bg1, bg2, status_bar and toolbar only
     * need to exist as View, while the rest are cast to their widget types, and the root must be a
     * FrameLayout.
     */
    override fun inflateBinding(): ActivityTradeDetailBinding {

        val v: View = layoutInflater.inflate(R.layout.activity_trade_detail, null, false)

        // 依次查找必需的子视图，id 记录当前查找的视图，缺失时用于报错
        var id = R.id.bg1
        run {
            val bg1: View = ViewBindings.findChildViewById<View>(v, id) ?: return@run
            id = R.id.bg2
            val bg2: View = ViewBindings.findChildViewById<View>(v, id) ?: return@run
            id = R.id.iv_image
            val ivImage = (ViewBindings.findChildViewById<View>(v, id) as ImageView?) ?: return@run
            id = R.id.iv_location
            val ivLocation = (ViewBindings.findChildViewById<View>(v, id) as ImageView?) ?: return@run
            id = R.id.iv_top_background
            val ivTopBackground = (ViewBindings.findChildViewById<View>(v, id) as ImageView?) ?: return@run
            id = R.id.status_bar
            val statusBar: View = ViewBindings.findChildViewById<View>(v, id) ?: return@run
            id = R.id.toolbar
            val toolbar: View = ViewBindings.findChildViewById<View>(v, id) ?: return@run
            val titleBar = TitleBarBinding.bind(toolbar)
            id = R.id.tv_count
            val tvCount = (ViewBindings.findChildViewById<View>(v, id) as TextView?) ?: return@run
            id = R.id.tv_hint
            val tvHint = (ViewBindings.findChildViewById<View>(v, id) as TextView?) ?: return@run
            id = R.id.tv_name
            val tvName = (ViewBindings.findChildViewById<View>(v, id) as TextView?) ?: return@run
            id = R.id.tv_price
            val tvPrice = (ViewBindings.findChildViewById<View>(v, id) as TextView?) ?: return@run
            id = R.id.tv_shop_address
            val tvShopAddress = (ViewBindings.findChildViewById<View>(v, id) as TextView?) ?: return@run
            id = R.id.tv_shop_name
            val tvShopName = (ViewBindings.findChildViewById<View>(v, id) as TextView?) ?: return@run
            id = R.id.tv_spec
            val tvSpec = (ViewBindings.findChildViewById<View>(v, id) as TextView?) ?: return@run
            id = R.id.tv_status
            val tvStatus = (ViewBindings.findChildViewById<View>(v, id) as TextView?) ?: return@run
            id = R.id.tv_tag_zt
            val tvTagZt = (ViewBindings.findChildViewById<View>(v, id) as TextView?) ?: return@run
            id = R.id.tv_username
            val tvUsername = (ViewBindings.findChildViewById<View>(v, id) as TextView?) ?: return@run
            id = R.id.tv_username_hint
            val tvUsernameHint = (ViewBindings.findChildViewById<View>(v, id) as TextView?) ?: return@run
            id = R.id.tv_zt_time
            val tvZtTime = (ViewBindings.findChildViewById<View>(v, id) as TextView?) ?: return@run
            id = R.id.tv_zt_time_hint
            val tvZtTimeHint = (ViewBindings.findChildViewById<View>(v, id) as TextView?) ?: return@run
            return ActivityTradeDetailBinding(
                v as FrameLayout,
                bg1,
                bg2,
                ivImage,
                ivLocation,
                ivTopBackground,
                statusBar,
                titleBar,
                tvCount,
                tvHint,
                tvName,
                tvPrice,
                tvShopAddress,
                tvShopName,
                tvSpec,
                tvStatus,
                tvTagZt,
                tvUsername,
                tvUsernameHint,
                tvZtTime,
                tvZtTimeHint
            )
        }
        // id holds the view whose lookup failed, so the message names that resource.
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each coordinate falls back on its own when missing or unparsable. Example: longitude "abc"
     * with latitude "31.2" gives 120.0 and 31.2.
     */
    fun showMapNavigation() {

        val product = recordItem.product

        val lng = product?.longitude?.toDoubleOrNull() ?: 120.0
        val lat = product?.latitude?.toDoubleOrNull() ?: 30.0
        // The label uses the corporate name, not the product's locationDesc shown on screen, and
        // falls back to default_company.
        val address = recordItem.corporateName
            ?: AppContextHolder.getString2(R.string.default_company)

        val destination = Destination(lng, lat, address)

        // names and actions are appended in pairs, so each navigator sits at the same index as its
        // label.
        val builder = NavigationDialog.Builder(this)
        builder.title = "地图导航"
        val amapNavigator = AmapNavigator(this, destination)
        builder.names.add("高德地图")
        builder.actions.add(amapNavigator)
        val baiduNavigator = BaiduNavigator(this, destination)
        builder.names.add("百度地图")
        builder.actions.add(baiduNavigator)
        NavigationDialog(builder).show()
    }
}
