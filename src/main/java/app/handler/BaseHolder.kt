package app.handler

import platform.w0_2
import platform.x_2

/**
 * Abstract base joining w0_2 and x_2; it adds no members.
 */
abstract class BaseHolder : w0_2(), x_2 {
}
