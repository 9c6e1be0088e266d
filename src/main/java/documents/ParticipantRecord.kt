package documents

import android.os.Parcel
import android.os.Parcelable
import app.attachment.AttachmentUI
import com.branelor.submit.assignment.ContentUI

/**
 * R8-merged Parcelable.Creator; the selector picks the class it reads. Kind 4 reads a [ContentUI]
 * in the order ContentUI.writeToParcel writes it: six strings, then the attachment count and each
 * attachment.
 */
@Suppress("UNCHECKED_CAST")
class ParticipantRecord<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T = when (kind) {
        4 -> {
            val id = source.readString().orEmpty()
            val content = source.readString().orEmpty()
            val feedback = source.readString().orEmpty()
            val version = source.readString().orEmpty()
            val createdAt = source.readString().orEmpty()
            val turnedAt = source.readString().orEmpty()
            val count = source.readInt()
            val attachments = ArrayList<AttachmentUI>(count)
            repeat(count) {
                attachments.add(source.readParcelable<AttachmentUI>(AttachmentUI::class.java.classLoader)!!)
            }
            ContentUI(id, content, feedback, version, createdAt, turnedAt, attachments) as T
        }
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    }

    override fun newArray(size: Int): Array<T?> = when (kind) {
        4 -> arrayOfNulls<ContentUI>(size) as Array<T?>
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    }
}
