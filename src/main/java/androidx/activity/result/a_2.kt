/*
 * Rebuilds objects of one of thirty types from a Parcel, or allocates arrays for them, with the
 * integer selector choosing the type. Selectors 0 to 28 each have their own branch, and any other
 * value, negatives included, falls to DocumentsFolderUI. createFromParcel either hands the parcel
 * to a type's own CREATOR or reads the fields positionally. Those reads must follow the exact
 * order the writing side used. k_2 uses selector 1 as its CREATOR, so k_2.writeToParcel and branch
 * 1 must change together. Nested records are read through their creators, and folders recurse
 * through DocumentsFolderUI.CREATOR.
 */
package androidx.activity.result

import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import app.attachment.AttachmentUI
import flag.MessageFlagStatus as FlagStatus
import flag.ResolutionType as FlagType
import app.chat.ParticipantUI
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.chat.provider.domain.models.FlagDetails
import com.branelor.chat.provider.domain.models.Reporter
import com.branelor.chat.provider.repository.remote.models.FlagDetailsDTO
import com.branelor.chat.provider.repository.remote.models.ReporterDTO
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ReporterUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import documents.DocumentsFileMeta
import app.imageeditor.ImageEdit
import java.io.File
import kotlinx.parcelize.parcelableCreator
import model.MessageType
import chat.ui.navigation.ParcelableStringResult
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import requests.IntArrayListRequest
import requests.IntArrayRequest
import requests.IntTripleParcelable
import restore.RestoredState
import results.ParcelableIntResult
import wrappers.ParcelableWrapper

// Shared Parcelable.Creator; [a] selects the type that is created.
class a_2(@JvmField val a: Int) : Parcelable.Creator<Any> {
    /**
     * Returns an all-null array of the selected element type. Every selector outside 0 to 28
     * yields DocumentsFolderUI arrays, which mirrors the else branch of createFromParcel.
     */
    override fun newArray(size: Int): Array<out Any?> {
        when (a) {
            0 -> return arrayOfNulls<ActivityResult>(size)
            1 -> return arrayOfNulls<k_2>(size)
            2 -> return arrayOfNulls<MutableFloatState>(size)
            3 -> return arrayOfNulls<MutableIntState>(size)
            4 -> return arrayOfNulls<MutableLongState>(size)
            5 -> return arrayOfNulls<ParcelableIntResult>(size)
            6 -> return arrayOfNulls<androidx.databinding.ObservableBoolean>(size)
            7 -> return arrayOfNulls<RestoredState>(size)
            8 -> return arrayOfNulls<IntTripleParcelable>(size)
            9 -> return arrayOfNulls<IntArrayRequest>(size)
            10 -> return arrayOfNulls<IntArrayListRequest>(size)
            11 -> return arrayOfNulls<ParcelableWrapper>(size)
            12 -> return arrayOfNulls<ParcelImpl>(size)
            13 -> return arrayOfNulls<ParcelableStringResult>(size)
            14 -> return arrayOfNulls<Attachment>(size)
            15 -> return arrayOfNulls<AttachmentUI>(size)
            16 -> return arrayOfNulls<CountryCode>(size)
            17 -> return arrayOfNulls<FlagDetails>(size)
            18 -> return arrayOfNulls<Reporter>(size)
            19 -> return arrayOfNulls<FlagDetailsDTO>(size)
            20 -> return arrayOfNulls<ReporterDTO>(size)
            21 -> return arrayOfNulls<FlagDetailsUI>(size)
            22 -> return arrayOfNulls<MessageUI>(size)
            23 -> return arrayOfNulls<ParticipantUI>(size)
            24 -> return arrayOfNulls<RecipientUI>(size)
            25 -> return arrayOfNulls<ReporterUI>(size)
            26 -> return arrayOfNulls<ThreadUI>(size)
            27 -> return arrayOfNulls<ImageEdit>(size)
            28 -> return arrayOfNulls<DocumentsFileUI>(size)
            else -> return arrayOfNulls<DocumentsFolderUI>(size)
        }
    }

    /**
     * Each branch must consume exactly the bytes its writer produced, in the same order. One read
     * out of place shifts every later field, and for nested records it shifts the rest of the
     * parcel.
     */
    override fun createFromParcel(source: Parcel): Any {
        when (a) {
            0 -> return ActivityResult.CREATOR.createFromParcel(source)
            1 -> {
                // The IntentSender is asserted non-null, so a null written here throws
                // NullPointerException. The Intent may be null. The two ints then fill C and D in
                // that order, matching k_2.writeToParcel.
                val sender = source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                val intent = source.readParcelable<Intent>(Intent::class.java.classLoader)
                return k_2(sender, intent, source.readInt(), source.readInt())
            }
            // The snapshot states' own parcelable classes are internal to compose-runtime: the
            // public state builders hold the value.
            2 -> return mutableFloatStateOf(source.readFloat())
            3 -> return mutableIntStateOf(source.readInt())
            4 -> return mutableLongStateOf(source.readLong())
            5 -> {
                // The constructor receives the parcel before value is assigned, so whatever the
                // constructor consumes comes first, and value is taken from the int that follows.
                val result = ParcelableIntResult(source)
                result.value = source.readInt()
                return result
            }
            // Booleans travel as ints, and this branch treats only 1 as true. A stored 2 therefore
            // reads as false.
            6 -> return androidx.databinding.ObservableBoolean(source.readInt() == 1)
            7 -> return RestoredState(source)
            8 -> {
                val triple = IntTripleParcelable()
                triple.first = source.readInt()
                triple.second = source.readInt()
                // Same rule as above: only 1 becomes true. By contrast, the branches from
                // Attachment onward treat any nonzero int as true.
                triple.flag = source.readInt() == 1
                return triple
            }
            9 -> {
                val request = IntArrayRequest()
                request.first = source.readInt()
                request.second = source.readInt()
                request.flag = source.readInt() == 1
                // The explicit size is read before the array. When it is 0 or negative, no array
                // is read and values keeps whatever IntArrayRequest starts with. When it is
                // positive, Parcel.readIntArray reads its own length prefix and throws if that
                // prefix differs from the allocated size. For example, size 3 expects a second 3
                // before the three elements.
                val size = source.readInt()
                if (size > 0) {
                    val values = IntArray(size)
                    request.values = values
                    source.readIntArray(values)
                }
                return request
            }
            10 -> {
                val request = IntArrayListRequest()
                request.first = source.readInt()
                request.second = source.readInt()
                // Both sizes are stored on the request even when zero, but an array is read and
                // assigned only when its size is positive. Each array carries the same double
                // length prefix as in the previous branch.
                val firstSize = source.readInt()
                request.firstSize = firstSize
                if (firstSize > 0) {
                    val firstValues = IntArray(firstSize)
                    request.firstValues = firstValues
                    source.readIntArray(firstValues)
                }
                val secondSize = source.readInt()
                request.secondSize = secondSize
                if (secondSize > 0) {
                    val secondValues = IntArray(secondSize)
                    request.secondValues = secondValues
                    source.readIntArray(secondValues)
                }
                // The three flags come after both arrays and before the list, and each one is true
                // only for 1.
                request.firstFlag = source.readInt() == 1
                request.secondFlag = source.readInt() == 1
                request.thirdFlag = source.readInt() == 1
                // readArrayList may return null, which leaves items null. The cast checks neither
                // the element types nor their nullability.
                @Suppress("UNCHECKED_CAST")
                val items = source.readArrayList(IntArrayRequest::class.java.classLoader) as List<IntArrayRequest>?
                request.items = items
                return request
            }
            11 -> return ParcelableWrapper(source)
            12 -> return ParcelImpl.CREATOR.createFromParcel(source)
            13 -> return ParcelableStringResult(source.readString())
            // Six strings, then a boolean stored as a nonzero int, then a long.
            14 -> return Attachment(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readLong()
            )
            15 -> return AttachmentUI(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0
            )
            // The order is string, int, string, string; the int sits second, not last.
            16 -> return CountryCode(
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString()
            )
            // The Reporter is read inline with no presence marker, so this layout always expects
            // reporter bytes at this point.
            17 -> return FlagDetails(
                Reporter.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
            18 -> return Reporter(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
            // Unlike FlagDetails, a presence int comes first. A 0 means the reporter is null and
            // none of its bytes follow; any other value means a ReporterDTO record follows.
            19 -> return FlagDetailsDTO(
                if (source.readInt() == 0) null else ReporterDTO.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
            20 -> return ReporterDTO(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
            // Both enums are stored by name. A null name fails the non-null assertion, and an
            // unknown name makes valueOf throw IllegalArgumentException.
            21 -> return FlagDetailsUI(
                FlagStatus.valueOf(source.readString()!!),
                source.readString(),
                parcelableCreator<ReporterUI>().createFromParcel(source),
                source.readString(),
                FlagType.valueOf(source.readString()!!)
            )
            // The recipient and flag details are read inline with no null marker, while the
            // association goes through readParcelable and may come back null. The three
            // consecutive nonzero-int booleans must stay in constructor order.
            22 -> return MessageUI(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                parcelableCreator<RecipientUI>().createFromParcel(source),
                source.readParcelable<AssociationUI>(MessageUI::class.java.classLoader),
                run {
                    // Attachments are stored as a count followed by that many readParcelable
                    // records. A count of 2 means two calls, and either element may be null. The
                    // cast to List<AttachmentUI> is unchecked.
                    val count = source.readInt()
                    val items = ArrayList<Parcelable?>(count)
                    repeat(count) {
                        items.add(source.readParcelable(MessageUI::class.java.classLoader))
                    }
                    @Suppress("UNCHECKED_CAST")
                    items as List<AttachmentUI>
                },
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                parcelableCreator<FlagDetailsUI>().createFromParcel(source),
                source.readString(),
                MessageType.valueOf(source.readString()!!),
                source.readInt() != 0,
                source.readString(),
                source.readString()
            )
            // Four strings, an int, then a long.
            23 -> return ParticipantUI(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readLong()
            )
            // Six strings, an int, then one trailing string.
            24 -> return RecipientUI(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString()
            )
            25 -> return ReporterUI(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
            // Participants are a count followed by that many inline ParticipantUI records with no
            // null markers. A count of 0 gives an empty list, and the string fields after the list
            // are read only once all records are consumed.
            26 -> return ThreadUI(
                source.readString(),
                run {
                    val count = source.readInt()
                    val participants = ArrayList<ParticipantUI>(count)
                    repeat(count) {
                        participants.add(ParticipantUI.CREATOR.createFromParcel(source))
                    }
                    participants
                },
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0
            )
            // The Uri comes through readParcelable and may be null. The File comes through Java
            // serialization, and a null read stays null through the nullable cast.
            27 -> return ImageEdit(
                source.readParcelable<Uri>(ImageEdit::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readInt(),
                source.readSerializable() as File?
            )
            // Nine strings, the file meta read inline through its creator, then one final string.
            28 -> return DocumentsFileUI(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                DocumentsFileMeta.CREATOR.createFromParcel(source),
                source.readString()
            )
            else -> {
                // A folder is its id, a counted list of files, then a counted list of subfolders,
                // and each subfolder is read by this same branch. For example, a folder with 2
                // files and 1 subfolder reads a long, a 2, two file records, a 1, then the
                // subfolder's own long and counts. The recursion depth follows the depth of the
                // folder tree.
                val id = source.readLong()
                val fileCount = source.readInt()
                val files = ArrayList<DocumentsFileUI>(fileCount)
                repeat(fileCount) {
                    files.add(DocumentsFileUI.CREATOR.createFromParcel(source))
                }
                val folderCount = source.readInt()
                val folders = ArrayList<DocumentsFolderUI>(folderCount)
                repeat(folderCount) {
                    folders.add(DocumentsFolderUI.CREATOR.createFromParcel(source))
                }
                return DocumentsFolderUI(id, files, folders)
            }
        }
    }

}
