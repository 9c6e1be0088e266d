package classinfo

import app.classinfo.TeacherListItemBinding

import recyclerbase.LifecycleViewHolder

/**
 * Keeps the teacher item binding reachable so the adapter can set its fields.
 */
class TeacherViewHolder(val binding: TeacherListItemBinding) : LifecycleViewHolder(binding)
