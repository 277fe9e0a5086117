package app.tabs

import d1.w_2
import f9.b_2

class TagSubject : w_2() {
    @JvmField
    val subject = b_2<String>()
    /**
     * Forwards each tag to subject unchanged, with no filtering or deduplication.
     */
    fun publish(tag: String) {
        subject.c(tag)
    }
}
