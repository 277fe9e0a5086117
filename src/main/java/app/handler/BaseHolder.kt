package app.handler

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Abstract base joining w0_2 and x_2; it adds no members.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class BaseHolder : MainCoroutineDispatcher(), Delay {
}
