package profile

/** The details of the item a header shows; its [title] heads the line when the header allows. */
class ThreadDetails(val title: String)
