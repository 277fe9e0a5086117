/*
 * Receives the Destination resolved from each location result.
 */
package app.location2

import app.support.Destination

interface LocationListener {
  fun onLocation(destination: Destination)
}
