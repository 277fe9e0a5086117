/*
 * Runs the login screen: phone and code inputs, a protocol checkbox, and a line of text whose
 * protocol title is a coloured clickable span. initView builds that line with MultiSpanBuilder,
 * appending each piece and recording a range for it. Clicks go to LoginClickListener with an
 * integer code per target. A CountDownTimer set from outside through countDownTimer is kept in
 * timer and cancelled in onDestroy, and the AuthService is created lazily behind a public holder.
 */
package com.meldaza.android.page.user

import android.view.View
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import api.AuthService
import app.base.BaseBindingActivity
import com.gyf.immersionbar.ImmersionBar
import com.meldaza.android.R
import app.common.AppContextHolder
import app.ui.binding.ConstraintFormBinding
import app.ui.listeners.EditTextUtils
import app.ui.listeners.LoginClickListener
import text.span.MultiSpanBuilder
import span.SpanBuilder
import span.TextSpan

class LoginActivity: BaseBindingActivity<ConstraintFormBinding>() {

  /**
   * lateinit because a timer exists only once one is assigned through countDownTimer. Read it only
   * after checking ::timer.isInitialized.
   */
  lateinit var timer: CountDownTimer

  /** The lazy holder behind [presenter], read by the Java click listener. */
  @JvmField
  val authServiceHolder: Lazy<AuthService> = lazy { AuthService() }

  /**
   * Delegates to authServiceHolder, so Kotlin and Java reach the same single instance.
   */
  val presenter: AuthService by authServiceHolder

  /** [timer] as the SMS observer sets it; null until a countdown has started. */
  var countDownTimer: CountDownTimer?
    get() = if (::timer.isInitialized) timer else null
    set(value) {
      // Assigning null is ignored, so once timer is set it can be replaced but never cleared.
      if (value != null) timer = value
    }

  override fun setupStatusBar() {
    ImmersionBar.with(this).navigationBarColor(R.color.white).init()
    ImmersionBar.with(this).statusBarDarkFont(true).init()
  }

  override fun initView() {
    val builder = MultiSpanBuilder()
    val originProtocol: String = AppContextHolder.getString(R.string.read_and_agree)
    val plainConfig = SpanBuilder.SpanConfig()
    // Each piece follows the same steps: its text is appended, a span is created, and a Range is
    // added from the current position covering the piece's length. Then position moves past it.
    // For example, with a 6-character read_and_agree string and position starting at p, the plain
    // range covers p to p+6, and position becomes p+6. The protocol range then starts at p+6.
    builder.text.append(originProtocol)
    val plainSpan: TextSpan = builder.createSpan(plainConfig)
    builder.ranges.add(TextSpan.Range(plainSpan, builder.position, originProtocol.length))
    builder.position = originProtocol.length + builder.position
    val protocolConfig = SpanBuilder.SpanConfig()
    protocolConfig.textColor = AppContextHolder.getColor(R.color._ff4800)
    protocolConfig.action = LoginClickListener(this, 0)
    builder.text.append("《示例商城用户服务协议》")
    val protocolSpan: TextSpan = builder.createSpan(protocolConfig)
    // 12 is the length of the protocol title appended above
    builder.ranges.add(TextSpan.Range(protocolSpan, builder.position, 12))
    builder.position = 12 + builder.position
    // into is called after both ranges are recorded, so the counter view gets the text with both
    // spans in place.
    builder.into(binding.counter)
  }

  override fun initListener() {
    binding.hint.setOnClickListener(LoginClickListener(this, 1))
    binding.label.setOnClickListener(LoginClickListener(this, 2))
  }

  /**
   * Reads secondaryInput at call time, so the result reflects the current input as trimmed by
   * EditTextUtils.
   */
  fun getInputText(): String = EditTextUtils.getTrimmedText(binding.secondaryInput)

  override fun inflateBinding(): ConstraintFormBinding {
    val view = layoutInflater.inflate(R.layout.activity_login, null, false)
    // Twelve views are required, checked in order from the code background to the welcome text. id
    // follows each lookup, so the exception reports the first view that is missing. The root must
    // be a ConstraintLayout for the final cast.
    var id = R.id.background_code
    val codeBackground = ViewBindings.findChildViewById<View>(view, R.id.background_code)
    if (codeBackground != null) {
      id = R.id.background_phone
      val phoneBackground = ViewBindings.findChildViewById<View>(view, R.id.background_phone)
      if (phoneBackground != null) {
        id = R.id.btn_login
        val loginButton = ViewBindings.findChildViewById<View>(view, R.id.btn_login) as TextView?
        if (loginButton != null) {
          id = R.id.cb_protocol
          val protocolBox = ViewBindings.findChildViewById<View>(view, R.id.cb_protocol) as CheckBox?
          if (protocolBox != null) {
            id = R.id.et_code
            val codeInput = ViewBindings.findChildViewById<View>(view, R.id.et_code) as EditText?
            if (codeInput != null) {
              id = R.id.et_phone
              val phoneInput = ViewBindings.findChildViewById<View>(view, R.id.et_phone) as EditText?
              if (phoneInput != null) {
                id = R.id.iv_code
                val codeIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_code) as ImageView?
                if (codeIcon != null) {
                  id = R.id.iv_phone
                  val phoneIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_phone) as ImageView?
                  if (phoneIcon != null) {
                    id = R.id.tv_get_code
                    val getCodeView = ViewBindings.findChildViewById<View>(view, R.id.tv_get_code) as TextView?
                    if (getCodeView != null) {
                      id = R.id.tv_protocol
                      val protocolView = ViewBindings.findChildViewById<View>(view, R.id.tv_protocol) as TextView?
                      if (protocolView != null) {
                        id = R.id.tv_warning_hint
                        val warningHint = ViewBindings.findChildViewById<View>(view, R.id.tv_warning_hint) as TextView?
                        if (warningHint != null) {
                          id = R.id.tv_welcome
                          val welcomeView = ViewBindings.findChildViewById<View>(view, R.id.tv_welcome) as TextView?
                          if (welcomeView != null) {
                            return ConstraintFormBinding(view as ConstraintLayout, codeBackground, phoneBackground,
                              loginButton, protocolBox, codeInput, phoneInput, codeIcon, phoneIcon, getCodeView,
                              protocolView, warningHint, welcomeView)
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroy() {
    super.onDestroy()
    // The check keeps the code from reading an unset lateinit timer, which would throw when no
    // countdown was ever assigned.
    if (::timer.isInitialized) {
      timer.cancel()
    }
  }

  companion object {
    @JvmField
    val ON_PROTOCOL_CLICK = 0

    /**
     * Launches the screen with a bare intent that carries no extras.
     */
    fun start(context: Context) {
      context.startActivity(Intent(context, LoginActivity::class.java))
    }
  }
}
