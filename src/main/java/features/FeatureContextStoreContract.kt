package features

/** The rooms info an assignment screen reads its room from. */
typealias FeatureContextStoreContract = wardmodels.RoomsInfo
