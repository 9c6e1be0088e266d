package com.branelor.media.athletics.ui

import app.athletics.model.AthleticScore
import items.IdName

/**
 * The athletics events as the team-sport filter dialog lists them: an event stands for its sport
 * filter, by the filter's id and the event's title.
 */
class AthleticsFilterMapper {

    fun mapFilterItemToFilterUi(event: AthleticScore): IdName = IdName(event.title, event.filterId)

    fun mapFilterUiToFilterItem(filterUi: IdName): AthleticScore =
        AthleticScore(title = filterUi.name, filterId = filterUi.id)
}
