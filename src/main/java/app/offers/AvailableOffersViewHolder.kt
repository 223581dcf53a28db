package app.offers

// The offer card's view holder under the name the adapter uses.
typealias AvailableOffersViewHolder = OfferViewHolder
