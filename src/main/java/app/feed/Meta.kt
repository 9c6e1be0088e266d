/*
 * Pairs a mutable school name with a logo URL string.
 */
package app.feed

data class Meta(
	var schoolName: String,
	var logoUrl: String
)
