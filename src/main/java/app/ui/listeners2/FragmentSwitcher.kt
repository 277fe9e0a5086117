package app.ui.listeners2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.log.Logger.ROOT
import com.meldaza.android.R

//tab切换辅助类
class FragmentSwitcher {
  val fragments = mutableListOf<Fragment>()
  var currentTag: String? = null
  var currentFragment: Fragment? = null

  fun findFragment(tag: String): Fragment {
    return when (tag) {
      "HomeFragment" -> fragments[0]
      "ProductsFragment" -> fragments[1]
      else -> fragments[2]
    }
  }

  fun attachFragment(
    target: Fragment,
    transaction: FragmentTransaction,
    tag: String
  ) {
    if (!target.isVisible) {
      if (target.isAdded) {
        transaction.show(target)
      } else if (target.isDetached) {
        transaction.attach(target)
      } else {
        transaction.add(R.id.container, target, tag)
      }
    }
  }

  fun showFragment(fragmentManager: FragmentManager, tab: String) {
    val target = findFragment(tab)
    val transaction = fragmentManager.beginTransaction()

    ROOT.info("显示 target -> $target")

    if (currentFragment == target) {
      attachFragment(target, transaction, tab)
    } else {
      val current = currentFragment
      if (current != null) {
        if (current.isAdded) {
          transaction.hide(current)
        } else {
          transaction.detach(current)
        }
      }

      attachFragment(target, transaction, tab)
    }
    currentFragment = target
    currentTag = tab

    transaction.commit()
  }
}
