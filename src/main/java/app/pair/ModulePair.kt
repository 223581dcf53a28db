/*
 * Holds a RouteRequest and a RouteResponse as two read-only properties.
 */
package app.pair

import route.RouteRequest
import route.RouteResponse

class ModulePair(val first: RouteRequest, val second: RouteResponse) {
}
