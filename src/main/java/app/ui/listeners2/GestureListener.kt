package app.ui.listeners2

import android.view.GestureDetector
import android.view.MotionEvent

class GestureListener(val singleTapAction: () -> Unit, val doubleTapAction: () -> Unit) :
  GestureDetector.SimpleOnGestureListener() {
  override fun onDown(e: MotionEvent): Boolean {
    return true
  }

  override fun onDoubleTap(e: MotionEvent): Boolean {
    doubleTapAction()
    return true
  }

  override fun onSingleTapUp(e: MotionEvent): Boolean {
    singleTapAction()
    return true
  }

}
