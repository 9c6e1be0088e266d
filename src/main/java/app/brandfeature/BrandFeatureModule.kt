package app.brandfeature

/**
 * Provides the brand features of the app component, by feature id.
 */
class BrandFeatureModule(val featureId: Int)
