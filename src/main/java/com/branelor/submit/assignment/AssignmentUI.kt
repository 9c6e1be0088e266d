package com.branelor.submit.assignment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.attachment.AttachmentUI
import types.AssignmentType

/**
 * This class represents an assignment that is created by a teacher.
 * It stores detailed information about the assignment, including details about the types,
 * its associated teacher, and class.
 * Additionally, assignments can contain attachments and have specific due dates.
 */
@Keep
data class AssignmentUI(
    val id: String = "",
    /**
     * Unique identifier for the assignment's associated class.
     */
    val classId: String = "",
    /**
     * Represents the teacher who created the assignment.
     */
    val teacher: TeacherUI = TeacherUI(),
    /**
     * The unique identifier of the district to which the assignment belongs.
     */
    val districtId: String = "",
    /**
     * The Title of the assignment, describing the assignment's essence.
     */
    val title: String = "",
    /**
     * Provides detailed instructions or information about the assignment.
     */
    val instructions: String = "",
    /**
     * A list of student IDs to whom this assignment has been assigned.
     */
    val studentsIds: List<String> = emptyList(),
    /**
     * A list of attachments associated with the assignment.
     */
    val attachments: List<AttachmentUI> = emptyList(),
    /**
     * A list of links relevant to the assignment.
     */
    val links: List<String> = emptyList(),
    /**
     * The current state of the assignment.
     */
    val state: String = "",
    /**
     * The maximum number of raw points achievable by the assignment.
     */
    val maxPoints: String = "",
    /**
     * Describes the type of assignment [AssignmentType].
     */
    val assignmentType: AssignmentType = AssignmentType.ASSIGNMENT_TYPE_UNGRADED,
    /**
     * Indicates the assignment mode.
     */
    val assignMode: String = "",
    /**
     * The format string combining the due date and the due time.
     */
    val dueDateAtFormat: String = "",
    /**
     * The formatted due date of the assignment.
     */
    val dueDateFormatted: String = "",
    /**
     * The formatted due time of the assignment.
     */
    val dueTimeFormatted: String = "",
    /**
     * The due date on which the assignment must be completed.
     */
    val dueDate: String = "",
    /**
     * Represents a scheduled time for the assignment's publication or availability.
     */
    val scheduledAt: String = "",
    /**
     * The format string combining the creation date and the creation time.
     */
    val createdAtFormat: String = "",
    /**
     * Represents the formatted date when the assignment was created.
     */
    val createdDate: String = "",
    /**
     * Represents the formatted time when the assignment was created.
     */
    val createdTime: String = "",
    val updatedAt: String = "",
    /**
     * Represents if this assignment requires a file in the submission.
     */
    val fileRequired: Boolean = false,
    /**
     * Represents if a placeholder is shown for this assignment.
     */
    val showPlaceholder: Boolean = false,
    /**
     * Represents the [SubmissionUI] of the assignment.
     */
    val submission: SubmissionUI = SubmissionUI(),
    /**
     * Identifier of the assignment in Google Classroom.
     */
    val googleClassroomId: String = "",
    /**
     * Alternate link to the assignment.
     */
    val alternateLink: String = ""
) : Parcelable {

    /**
     * Returns the formatted date and time for the assignment's creation, using defined formats.
     */
    val formattedCreateDate: String
        get() = String.format(this.createdAtFormat, this.createdDate, this.createdTime)


    /**
     * Returns the formatted date and time for the assignment's due date, using defined formats.
     */
    val formattedDueDate: String
        get() = String.format(this.dueDateAtFormat, this.dueDateFormatted, this.dueTimeFormatted)

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Parcel fields are positional, so this write order must match the read order in
     * createFromParcel exactly. Adding, removing or reordering a field here without the same
     * change there shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(classId)
        // The teacher is written inline through its own writeToParcel, with no class header, so it
        // must be read back through TeacherUI.CREATOR rather than readParcelable.
        teacher.writeToParcel(dest, flags)
        writeString(districtId)
        writeString(title)
        writeString(instructions)
        writeStringList(studentsIds)
        // The size goes first so the reader knows how many parcelables follow.
        writeInt(attachments.size)
        attachments.forEach {
            writeParcelable(it, flags)
        }
        writeStringList(links)
        writeString(state)
        writeString(maxPoints)
        // The enum travels as its constant name. Renaming a constant makes enumValueOf throw when
        // reading a parcel written under the old name.
        writeString(assignmentType.name)
        writeString(assignMode)
        writeString(dueDateAtFormat)
        writeString(dueDateFormatted)
        writeString(dueTimeFormatted)
        writeString(dueDate)
        writeString(scheduledAt)
        writeString(createdAtFormat)
        writeString(createdDate)
        writeString(createdTime)
        writeString(updatedAt)
        // Booleans are stored as 1 or 0, and any nonzero value reads back as true.
        writeInt(if (fileRequired) 1 else 0)
        writeInt(if (showPlaceholder) 1 else 0)
        // Like the teacher, the submission is written inline and must be read through
        // SubmissionUI.CREATOR.
        submission.writeToParcel(dest, flags)
        writeString(googleClassroomId)
        writeString(alternateLink)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssignmentUI> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Kotlin evaluates named arguments in the order they are written, so this argument
                // order is the read order and must mirror writeToParcel. Null strings become empty
                // strings.
                AssignmentUI(
                    id = readString().orEmpty(),
                    classId = readString().orEmpty(),
                    teacher = TeacherUI.CREATOR.createFromParcel(parcel),
                    districtId = readString().orEmpty(),
                    title = readString().orEmpty(),
                    instructions = readString().orEmpty(),
                    studentsIds = createStringArrayList().orEmpty(),
                    // Attachments are written as a count followed by each parcelable
                    attachments = List(readInt()) {
                        // AttachmentUI's class loader is passed so the unmarshalled class can be
                        // resolved. Each element is non-null because each one was written from a
                        // list element.
                        readParcelable<AttachmentUI>(AttachmentUI::class.java.classLoader)!!
                    },
                    links = createStringArrayList().orEmpty(),
                    state = readString().orEmpty(),
                    maxPoints = readString().orEmpty(),
                    assignmentType = enumValueOf<AssignmentType>(readString()!!),
                    assignMode = readString().orEmpty(),
                    dueDateAtFormat = readString().orEmpty(),
                    dueDateFormatted = readString().orEmpty(),
                    dueTimeFormatted = readString().orEmpty(),
                    dueDate = readString().orEmpty(),
                    scheduledAt = readString().orEmpty(),
                    createdAtFormat = readString().orEmpty(),
                    createdDate = readString().orEmpty(),
                    createdTime = readString().orEmpty(),
                    updatedAt = readString().orEmpty(),
                    fileRequired = readInt() != 0,
                    showPlaceholder = readInt() != 0,
                    submission = SubmissionUI.CREATOR.createFromParcel(this),
                    googleClassroomId = readString().orEmpty(),
                    alternateLink = readString().orEmpty()
                )
            }

            // Creates the typed array that Parcelable arrays of this class need, with every slot
            // null.
            override fun newArray(size: Int): Array<AssignmentUI?> = arrayOfNulls(size)
        }
    }
}
