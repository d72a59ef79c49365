package app.newspaper.dateselect

/** The date dialog's owner (MultiHandler's kind 24, moved here): the paper screen a picked date goes to. */
class DateSelectionHandler(val kind: Int, val target: Any)
