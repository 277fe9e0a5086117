/*
 * Shows a pickup-trade screen for one promotion item read from the launching intent, and lets the
 * user reserve it, navigate to the shop or grant location access. initData fills the shop,
 * pickup-time, user and price views, then subscribes to ProductEvents updates until destroy. The
 * confirm handler checks promotionStatus first and the current city second, and calls the
 * reservation API only when both checks pass. requestLocation sorts the requested permissions into
 * normal and special sets, chains the permission request handlers, and on grant either reuses the
 * last known location or asks for location updates. productItem must be set by initData before the
 * confirm handler or showNavigationDialog runs.
 */
package com.meldaza.android.page.product

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.Spannable
import me.jessyan.autosize.utils.AutoSizeUtils
import permission.PermissionMediator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import app.base.BaseBindingActivity
import callbacks.PermissionResultCallback
import com.gyf.immersionbar.ImmersionBar
import com.meldaza.android.R
import app.ui.binding.ProductTradeBinding
import dialog.AlertDialog
import dialog.LoadingDialog
import dialog.NavigationDialog
import ext.getString2
import ext.handleResponse
import ext.io2main
import ext.showToast
import app.product.handlers.ProductErrorHandler
import app.product.handlers.ProductHtmlUpdater
import app.product.handlers.ProductLocationCallback
import app.product.handlers.ProductRetryDialogListener
import app.product.handlers.ProductTradeClickListener
import app.image.ImageLoaderUtils
import app.image.ImageLoaderWrapper
import listeners.LogSuccessListener
import location.LocationErrorListener
import app.location2.LocationHelper
import app.location2.LocationUpdateCallback
import app.log.Logger
import app.model.PromotionItem
import app.permission.special.AllFilesAccessRequest
import app.permission.special.BackgroundLocationRequest
import app.permission.special.BodySensorsBackgroundRequest
import app.permission.special.InstallPackagesRequest
import permission.NotificationRequest
import permission.PermissionBuilder
import app.permission.special.PermissionRequest
import app.permission.special.RuntimePermissionRequest
import permission.SystemAlertWindowRequest
import permission.WriteSettingsRequest
import repository.ProductEvents
import repository.ReservationRepository
import text.span.MultiSpanBuilder
import text.span.SpanAction
import text.span.SpanConfig
import text.span.SpanUtils
import special.SpecialPermissions
import state.AppState
import support.ActivityOption
import app.support.AmapNavigator
import app.support.BaiduNavigator
import app.support.Destination
import app.support.DialogUtils
import app.support.KvStore
import support.PermissionDialogCallback
import app.support.RequestState
import ui.AppUtils
import text.TextFormatter
import ui.BlockClickListener
import ui.ProductTradePresenter
import ui.ProductTradePresenterImpl
import java.util.LinkedHashSet

/**
 * 自提交易页。
 */
class ProductTradeActivity : BaseBindingActivity<ProductTradeBinding>() {

  /**
   * Created lazily, so the repository exists only once a confirm tap reaches the reservation
   * branch.
   */
  private val viewModel by lazy { ReservationRepository() }

  /**
   * Assigned in initData, with a default item when the extra is missing; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var productItem: PromotionItem

  override fun setupStatusBar() {
    ImmersionBar.with(this)
        .statusBarView(binding.statusBar)
        .navigationBarColor(R.color.white)
        .init()
  }

  override fun initView() {
    binding.toolbar.title.text = getString2(R.string.product_trade)
  }

  override fun initListener() {
    binding.toolbar.back.setOnClickListener(ProductTradeClickListener(this, 0))
    // The branches are checked in order, so a status of 1 or 3 blocks the reservation even inside
    // the city; any other status falls through to the city check.
    binding.btnConfirm.setOnClickListener(BlockClickListener {
      when {
        productItem.promotionStatus == 1 -> {
          // The shown code never re-enables the button, so it stays disabled for the rest of this
          // screen.
          binding.btnConfirm.isEnabled = false
          showToast(getString(R.string.trade_not_start))
        }
        productItem.promotionStatus == 3 -> {
          binding.btnConfirm.isEnabled = false
          showToast(getString(R.string.trade_was_completed))
        }
        // The check is a substring match on AppState.city, so any city text containing the literal
        // name passes.
        AppState.city.contains("仁怀市") -> {
          // A missing id is sent as an empty string, and a missing count is sent as "1", the same
          // default the count label shows.
          val promotionId = productItem.id ?: ""
          val singleReservationCount = productItem.singleReservationCount ?: "1"
          val userId = KvStore.getString("user_id")
          // The call is passed through handleResponse and io2main, its result goes to
          // ProductErrorHandler, and the subscription is disposed on ON_DESTROY so no result
          // arrives after the screen is gone.
          viewModel.api.startReservation(
              promotionId,
              singleReservationCount,
              userId,
              AppState.longitude.toString(),
              AppState.latitude.toString()
          ).handleResponse().io2main()
              .autoDispose(this, Lifecycle.Event.ON_DESTROY)
              .subscribe(ProductErrorHandler(this))
        }
        else -> {
          // Outside the city, a cancellable alert with the not-in-city message is shown and no
          // request is made.
          val alertBuilder = AlertDialog.Builder(this)
          alertBuilder.message = getString(R.string.not_in_ren_huai)
          alertBuilder.cancellable = true
          DialogUtils.show(alertBuilder, null)
        }
      }
    })
    binding.tvShopName.setOnClickListener(ProductTradeClickListener(this, 2))
    binding.tvShopAddress.setOnClickListener(ProductTradeClickListener(this, 1))
  }

  override fun initData(savedInstanceState: Bundle?) {
    // Falling back to an empty PromotionItem keeps productItem assigned, so the views below show
    // their defaults instead of crashing.
    productItem = intent.getParcelableExtra<PromotionItem>(EXTRA_PRODUCT) ?: PromotionItem()
    val product = productItem.product
    binding.tvShopAddress.text = product?.locationDesc
    binding.tvShopName.text = productItem.corporateName ?: getString2(R.string.default_company)
    // For example, a count of "2" is shown as "x2", and a missing count as "x1".
    binding.tvCount.text = "x" + (productItem.singleReservationCount ?: "1")
    // Each end is formatted only when present, so with both ends missing the label reads " - ".
    binding.tvZtTime.text =
      (productItem.deliveryStartTime?.let { TextFormatter.format(it) } ?: "") + " - " +
          (productItem.deliveryEndTime?.let { TextFormatter.format(it) } ?: "")
    // Shows the masked name followed by the masked phone in parentheses, both read from KvStore.
    binding.tvUsername.text =
      AppUtils.maskName(KvStore.getString("real_name")) +
          "(" + AppUtils.maskPhoneNumber(KvStore.getString("phone")) + ")"
    // With no product, the name, spec, image and price views keep their layout contents.
    if (product != null) {
      binding.tvName.text = product.name
      binding.tvSpec.text = product.productSpecifications
      val imageBuilder = ImageLoaderWrapper.Builder(this)
      ImageLoaderUtils.applyDefaultPlaceholders(imageBuilder)
      imageBuilder.load(product.coverUrl).into(binding.ivImage)
      val price = AppUtils.formatNumber(product)
      val unit = product.productUnit ?: ""
      // 价格样式：￥ + 加粗价格 + /单位
      val priceBuilder = MultiSpanBuilder()
      val headerConfig = SpanConfig.StyleConfig()
      headerConfig.textSize = AutoSizeUtils.mm2px(context, 43f)
      priceBuilder.text.append("￥")
      val headerSpan = priceBuilder.createSpan(headerConfig)
      priceBuilder.spans.add(SpanAction.Range(headerSpan, priceBuilder.position, 1))
      // The currency sign is one character, so the price range starts one place later.
      priceBuilder.position++
      val priceConfig = SpanConfig.StyleConfig()
      priceConfig.textSize = AutoSizeUtils.mm2px(context, 60f)
      priceConfig.isBold = true
      priceBuilder.text.append(price)
      val priceSpan = priceBuilder.createSpan(priceConfig)
      priceBuilder.spans.add(SpanAction.Range(priceSpan, priceBuilder.position, price.length))
      priceBuilder.position += price.length
      // An empty unit still adds the slash, giving text like "￥12.5/".
      val unitText = "/$unit"
      val unitConfig = SpanConfig.StyleConfig()
      unitConfig.textSize = AutoSizeUtils.mm2px(context, 43f)
      priceBuilder.text.append(unitText)
      val unitSpan = priceBuilder.createSpan(unitConfig)
      priceBuilder.spans.add(SpanAction.Range(unitSpan, priceBuilder.position, unitText.length))
      priceBuilder.position += unitText.length
      priceBuilder.applyTo(binding.tvPrice)
    }
    // Updates are handled by ProductHtmlUpdater until ON_DESTROY.
    ProductEvents.updates
        .autoDispose(this, Lifecycle.Event.ON_DESTROY)
        .subscribe(ProductHtmlUpdater(this))

    // Nothing here runs while a location is already in progress.
    if (!AppState.isLocating) {
      // The flag is written before the hint dialog is shown, so the hint appears only once even if
      // it is dismissed; later launches go straight to requestLocation.
      if (KvStore.getBoolean("location_hint_new")) {
        requestLocation()
      } else {
        val hintBuilder = MultiSpanBuilder()
        val hintText = getString(R.string.open_location_detail)
        val hintConfig = SpanConfig.StyleConfig()
        hintConfig.textSize = AutoSizeUtils.mm2px(context, 35f)
        hintBuilder.text.append(hintText)
        val hintSpan = hintBuilder.createSpan(hintConfig)
        hintBuilder.spans.add(SpanAction.Range(hintSpan, hintBuilder.position, hintText.length))
        hintBuilder.position += hintText.length
        // The hint uses a single span covering the whole message.
        val spannable: Spannable = SpanUtils.build(hintBuilder.text, hintBuilder.spans)
        KvStore.putBoolean2("location_hint_new", true)
        val dialogBuilder = AlertDialog.ConfirmBuilder(this)
        dialogBuilder.setMessage(spannable)
        dialogBuilder.setPositiveButton(getString(R.string.open_now), ProductRetryDialogListener(this))
        dialogBuilder.create().show()
      }
    }
  }

  override fun createPresenter(): ProductTradePresenter {
    // The loading dialog is created with the text "定位中" ("locating").
    return ProductTradePresenterImpl(LoadingDialog(this, "定位中"))
  }

  override fun inflateBinding() = ProductTradeBinding.inflate(layoutInflater)

  /**
   * 打开导航对话框（高德地图 + 百度地图）。
   */
  fun showNavigationDialog() {
    val product = productItem.product
    // Missing or non-numeric coordinates fall back to fixed defaults, so a destination is always
    // built.
    val longitude = product?.longitude?.toDoubleOrNull() ?: 120.0
    val latitude = product?.latitude?.toDoubleOrNull() ?: 30.0
    val name = productItem.corporateName ?: getString2(R.string.default_company)
    val destination = Destination(longitude, latitude, name)
    val dialogBuilder = NavigationDialog.Builder(this)
    dialogBuilder.title = "地图导航"
    // names and actions are filled in pairs, so the entry at each index of names belongs to the
    // action at the same index, and the order added is the order in the dialog.
    val amapNavigator = AmapNavigator(this, destination)
    dialogBuilder.names.add("高德地图")
    dialogBuilder.actions.add(amapNavigator)
    val baiduNavigator = BaiduNavigator(this, destination)
    dialogBuilder.names.add("百度地图")
    dialogBuilder.actions.add(baiduNavigator)
    NavigationDialog(dialogBuilder).show()
  }

  fun requestLocation() {
    // The request carries the target, the permissions and onGranted; PermissionResultCallback
    // receives it below.
    val request = RequestState()
    request.optional = ActivityOption(this)
    request.permissions = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    // A last location that has a result is parsed and passed to the callback at once; otherwise
    // updates are requested on the main looper, wrapped around the same callback.
    request.onGranted = {
      showLoading()
      val locationCallback = ProductLocationCallback(this)
      val latestLocation = LocationHelper.fusedClient
          .getLastLocationWithAddress(LocationHelper.locationRequest)
      if (latestLocation != null && latestLocation.result != null) {
        val location = latestLocation.result
        val appLocation = LocationHelper.parsePoint(location.longitude, location.latitude)
        Logger.d("复用last location -> " + appLocation.name)
        locationCallback.onLocation(appLocation)
      } else {
        val requestLocation = LocationHelper.fusedClient
            .requestLocationUpdates(
                LocationHelper.locationRequest,
                LocationUpdateCallback(
                    locationCallback
                ),
                Looper.getMainLooper()
            )
        // These listeners report only whether the update registration succeeded, not any location
        // fix.
        requestLocation.addOnSuccessListener(LogSuccessListener)
        requestLocation.addOnFailureListener(LocationErrorListener)
      }
    }

    val target = request.optional.get()
    val context: Context
    val mediator: PermissionMediator
    // A FragmentActivity serves as its own context; any other target is cast to Fragment, so a
    // target of neither type throws ClassCastException.
    if (target is FragmentActivity) {
      context = target
      mediator = PermissionMediator(target)
    } else {
      val fragment = target as Fragment
      context = fragment.requireContext()
      mediator = PermissionMediator(fragment)
    }
    val permissions = request.permissions ?: emptyList()
    val normalPermissions = LinkedHashSet<String>()
    val specialPermissions = LinkedHashSet<String>()
    val sdkInt = Build.VERSION.SDK_INT
    val requestActivity: Activity? = mediator.activity
    val targetSdkVersion: Int
    if (requestActivity != null) {
      targetSdkVersion = requestActivity.applicationInfo.targetSdkVersion
    } else {
      val requestFragment = mediator.fragment
      // The non-null assertion assumes the mediator has a fragment whenever it has no activity.
      targetSdkVersion = requestFragment!!.requireContext().applicationInfo.targetSdkVersion
    }
    // 特殊权限与普通权限分开申请
    for (permission in permissions) {
      if (SpecialPermissions.all.contains(permission)) {
        specialPermissions.add(permission)
        continue
      }
      normalPermissions.add(permission)
    }
    // Because && binds tighter than ||, background location becomes normal on API 29, or on API 30
    // only when the target SDK is below 30. Example: device 30 with target 29 moves it, and device
    // 30 with target 30 keeps it special.
    if (specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
        && (sdkInt == Build.VERSION_CODES.Q || sdkInt == Build.VERSION_CODES.R && targetSdkVersion < Build.VERSION_CODES.R)) {
      specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
      normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
    }
    // Notifications are requested as a normal permission only when both the device and the target
    // SDK are 33 or higher.
    if (specialPermissions.contains("android.permission.POST_NOTIFICATIONS")
        && sdkInt >= Build.VERSION_CODES.TIRAMISU && targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
      specialPermissions.remove("android.permission.POST_NOTIFICATIONS")
      normalPermissions.add("android.permission.POST_NOTIFICATIONS")
    }
    val builder = PermissionBuilder(mediator.activity, mediator.fragment, normalPermissions, specialPermissions)
    // With this set, the explain-reason dialog is shown before the system prompt.
    builder.explainReasonBeforeRequest = true
    builder.explainReasonCallback = PermissionDialogCallback(context, 0)
    builder.forwardToSettingsCallback = PermissionDialogCallback(context, 1)
    builder.requestCallback = PermissionResultCallback(request)
    // 申请期间锁定当前屏幕方向
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      builder.originRequestOrientation = builder.activity.requestedOrientation
      val orientation = builder.activity.resources.configuration.orientation
      // Portrait becomes sensor portrait and landscape becomes sensor landscape; any other
      // orientation leaves the activity's orientation unchanged.
      if (orientation != Configuration.ORIENTATION_PORTRAIT) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
          builder.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
      } else {
        builder.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
      }
    }
    // 按顺序串联各项权限申请
    val runtimeRequest = RuntimePermissionRequest(builder)
    val backgroundLocationRequest: PermissionRequest = BackgroundLocationRequest(builder)
    runtimeRequest.next = backgroundLocationRequest
    val systemAlertWindowRequest: PermissionRequest = SystemAlertWindowRequest(builder)
    backgroundLocationRequest.next = systemAlertWindowRequest
    val writeSettingsRequest: PermissionRequest = WriteSettingsRequest(builder)
    systemAlertWindowRequest.next = writeSettingsRequest
    val allFilesAccessRequest: PermissionRequest = AllFilesAccessRequest(builder)
    writeSettingsRequest.next = allFilesAccessRequest
    val installPackagesRequest: PermissionRequest = InstallPackagesRequest(builder)
    allFilesAccessRequest.next = installPackagesRequest
    val notificationRequest: PermissionRequest = NotificationRequest(builder)
    installPackagesRequest.next = notificationRequest
    notificationRequest.next = BodySensorsBackgroundRequest(builder)
    runtimeRequest.request()
  }

  companion object {

    /**
     * initData reads the parcelable stored under this key; when nothing is stored under it, a
     * default PromotionItem is used.
     */
    private const val EXTRA_PRODUCT = "extra_product"
  }

}
