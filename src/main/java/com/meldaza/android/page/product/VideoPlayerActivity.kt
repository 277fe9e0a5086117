/*
 * Plays one video from a URL passed in the launching intent. inflateBinding inflates the layout
 * and requires the status bar child. initView then looks up the VideoView and starts playback at
 * once.
 */
package com.meldaza.android.page.product

import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.LinearLayout
import android.widget.VideoView
import app.base.BaseBindingActivity
import androidx.viewbinding.ViewBinding
import com.meldaza.android.R
import layout.ActivityVideoPlayerBinding
import me.jessyan.autosize.internal.CancelAdapt

class VideoPlayerActivity: BaseBindingActivity<ViewBinding>(), CancelAdapt {

  override fun inflateBinding(): ViewBinding {
    val view = layoutInflater.inflate(R.layout.activity_video_player, null, false)
    // A missing status bar child fails fast, with the ID's resource name in the message, instead
    // of returning a binding that holds a null view.
    val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
    if (statusBar == null) {
      val resourceName = view.resources.getResourceName(R.id.status_bar)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    return ActivityVideoPlayerBinding(view as LinearLayout, statusBar)
  }

  /** Plays the URL that product detail hands on under "extra_play_url". */
  override fun initView() {
    val videoView = findViewById<VideoView>(R.id.video_view)!!
    videoView.setVideoPath(intent.getStringExtra("extra_play_url"))
    videoView.start()
  }
}
