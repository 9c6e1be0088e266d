package telemetry.consent

/** The user's tracking consent, per feature name (a feature without an entry has none). */
class TrackingConsentProvider(private val consents: Map<String, Boolean>) {
    fun isGranted(feature: String): Boolean = consents[feature] == true
}
