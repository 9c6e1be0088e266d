package app.click

import ids.Id

/** A push that opens a class's classwork. */
class ClassworkTarget(
    override val classId: String,
    override val label: String?
) : Id()
