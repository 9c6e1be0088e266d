package classinfo.domain

import classmodel.Teacher

/** A class's info: its description (and translation), colour codes and owner. */
data class ClassInfoDomain(
    val id: String,
    val className: String,
    val buildingId: String,
    val description: String,
    val colorCodes: Map<String, Boolean>,
    val published: Boolean,
    val owner: Teacher,
    val createdAt: String,
    val updatedAt: String,
    val archivedAt: String,
    val translatedDescription: String
)
