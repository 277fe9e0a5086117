package app.core

import ui.AppUtils

/** [AppUtils.maskName] as an extension: "abcd" gives "a***". */
fun String.maskName(): String = AppUtils.maskName(this)

/** [AppUtils.maskPhoneNumber] as an extension: "12345678901" gives "123****8901". */
fun String.maskPhoneNumber(): String = AppUtils.maskPhoneNumber(this)
