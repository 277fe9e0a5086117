/*
 * Subclasses the push SDK's PushService and changes nothing.
 */
package com.meldaza.android.platform.push

import com.igexin.sdk.PushService

class GTPushService : PushService()
