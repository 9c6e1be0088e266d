package widgets

/** What a BadgeView shows: a count, or a plain marker dot. */
enum class BadgeType { NUMBER, DOT }

/** The BadgeView background: filled circle, or circle with a white border. */
enum class BadgeBackground { SOLID, BORDERED }

/** The states of DownloadButtonProgress: download icon, spinner, done. */
enum class DownloadState { INITIAL, LOADING, SUCCESS }
