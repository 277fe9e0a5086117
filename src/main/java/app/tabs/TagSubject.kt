/*
 * ViewModel whose relay passes each published tag to current subscribers; nothing is replayed to
 * later ones.
 */
package app.tabs

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay3.PublishRelay

class TagSubject : ViewModel() {
    @JvmField
    val subject = PublishRelay.create<String>()
    fun publish(tag: String) {
        subject.accept(tag)
    }
}
