package ui.availableoffers

/** An offer's name as the card shows it. */
fun AvailableOffersViewModel.formatName(name: String): String = app.utils.FormatUtils.formatName(name)
