package mappers

import javax.inject.Inject

/**
 * The rooms forms mapper: FormsRepository maps its responses inside `with(mapper)`, so the mapping
 * itself is written there and this class carries no members of its own.
 */
class FormsMapper @Inject constructor()
