/*
 * Mutable record of one feed entry with text, author and link fields; both image lists and their
 * elements may be null.
 */
package app.feed

data class ValsaLin(
	var id: Long,
	var title: String,
	var content: String,
	var content_text: String,
	var status: String,
	var time_ago: String,
	var author: String,
	var author_avatar: String,
	var cover_image: String,
	var link: String,
	var source: String,
	var live_feed_images: List<String?>?,
	var gallery_images: List<String?>?,
	var image_large: String
)
