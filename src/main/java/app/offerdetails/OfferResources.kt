/*
 * Groups the color and text resolvers the offer screen uses.
 */
package app.offerdetails

import resources.ColorResolver
import resources.TextResolver

class OfferResources(val colorProvider: ColorResolver, val stringProvider: TextResolver)
