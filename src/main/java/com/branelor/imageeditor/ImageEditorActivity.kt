/*
 * Hosts the photo editor. It reads the launch extras into ImageEditorViewModel, observes the view
 * model's events and edit list, and sends clicks, menu items, crop results and activity results to
 * helper listener and observer objects built from this activity and a code. Images are loaded into
 * the crop view with Glide. Camera captures go to a file in the app's external pictures folder
 * through a FileProvider URI, and the EXIF rotation is applied by rewriting that file. When alt
 * text is required, done stays disabled until every edit has it, and back asks for confirmation
 * before finishing.
 */
package com.branelor.imageeditor

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.exifinterface.media.ExifInterface
import com.branelor.bralario.R
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import editorsupport.EditorSupport
import com.bumptech.glide.load.engine.DiskCacheStrategy
import imageeditorbinding.ActivityImageEditorBinding
import app.imageeditor.BitmapCropTarget
import app.imageeditor.CropImageTarget
import app.imageeditor.EditorActionListener
import app.imageeditor.ImageEdit
import app.imageeditor.ImageEditAdapter
import imageeditorui.ImageEditClickListener
import imageeditorui.ImageEditObserver
import imageeditorui.ImageEditorCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import app.support.ObserverAdapter
import app.attachments.coroutines.TextWatcher2

class ImageEditorActivity : Hilt_ImageEditorActivity<ActivityImageEditorBinding>() {

    val viewModel: ImageEditorViewModel by viewModels()

    val fileProviderAuthority: String by lazy {
        getString(R.string.file_provider_authority)
    }

    /**
     * Replaced on every camera launch in createImageIntent; rotateAndSaveImage writes to it, so it
     * must be assigned before any rotation.
     */
    lateinit var photoFile: File

    var maxThumbnailPositions = 0

    var openCamera = false

    lateinit var imageAdapter: ImageEditAdapter

    /**
     * Read only in onRequestPermissionsResult; the lateinit access throws if it was never
     * assigned.
     */
    lateinit var mCropImageUri: Uri

    /**
     * Assigned in registerActivityResult; results go to an ImageEditorCallback.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    lateinit var editorSupport: EditorSupport

    var altDescriptionRequired = true

    override val layoutResId: Int
        get() = R.layout.activity_image_editor

    override fun initViews() {
        val title = getString(R.string.title_image_editor_activity)

        @Suppress("DEPRECATION")
        binding.root.announceForAccessibility(title)
        setTitle(title)
        val extras = intent.extras

        // A missing extra means the editor does not start with the camera.
        openCamera = extras?.getBoolean("openCamera") ?: false

        // A missing list becomes an empty ArrayList, so observers never get a null initial value.
        viewModel.initialImages.value = extras?.getParcelableArrayList("images") ?: ArrayList()
        viewModel.isMultipleLoad.set(extras?.getBoolean("isMultipleLoad", false) ?: false)
        viewModel.isEditing.set(extras?.getBoolean("isEditing", false) ?: false)
        // The default of 4 applies both when the key is absent and when there are no extras at
        // all.
        this.maxThumbnailPositions = extras?.getInt("maxThumbnailPositions", 4) ?: 4

        this.altDescriptionRequired = extras?.getBoolean("alt_description_required", true) ?: true

        // Each event stream gets an ImageEditObserver with its own code, wrapped in an
        // ObserverAdapter: crop 1, image load 2, select 3, rotate 5, edit list 6, error 7, done 8,
        // camera 0.
        viewModel.cropEvent.observe(this, ObserverAdapter(20, ImageEditObserver(this, 1)))

        viewModel.imageLoadEvent.observe(this, ObserverAdapter(20, ImageEditObserver(this, 2)))

        viewModel.selectEvent.observe(this, ObserverAdapter(20, ImageEditObserver(this, 3)))

        viewModel.rotateEvent.observe(this, ObserverAdapter(20, ImageEditObserver(this, 5)))

        viewModel.imageEdits.observe(this, ObserverAdapter(20, ImageEditObserver(this, 6)))

        viewModel.errorEvent.observe(this, ObserverAdapter(20, ImageEditObserver(this, 7)))

        viewModel.doneEvent.observe(this, ObserverAdapter(20, ImageEditObserver(this, 8)))

        viewModel.cameraEvent.observe(this, ObserverAdapter(20, ImageEditObserver(this, 0)))

        // One ImageEditorCallback class serves as menu listener, crop-complete listener and
        // image-set listener, with a fresh instance for each.
        binding.toolbar.setOnMenuItemClickListener(ImageEditorCallback(this))

        // ImageEditClickListener codes used here: 0 left, 1 right, 2 toolbar navigation, 3 done.
        binding.leftButton.setOnClickListener(ImageEditClickListener(this, 0))

        binding.rightButton.setOnClickListener(ImageEditClickListener(this, 1))

        binding.cropImageView.setOnCropImageCompleteListener(ImageEditorCallback(this))

        binding.cropImageView.setOnSetImageUriCompleteListener(ImageEditorCallback(this))

        binding.toolbar.setNavigationOnClickListener(ImageEditClickListener(this, 2))

        binding.doneButton.setOnClickListener(ImageEditClickListener(this, 3))

        binding.tieAltText.addTextChangedListener(TextWatcher2(6, this))

        binding.tieAltText.setOnEditorActionListener(EditorActionListener(this))

        // Marks the description label as required by appending an asterisk to whatever text it
        // already holds.
        if (altDescriptionRequired) {
            binding.tvImageDesc.text = binding.tvImageDesc.text.toString() + " *"
        }
    }

    /** Whether the thumbnails have been shown yet. */
    fun hasImageAdapter(): Boolean = ::imageAdapter.isInitialized

    /**
     * If alt text is required, done is enabled only when the edit list is non-null and every
     * altDescription is non-empty. An empty list passes, because all() is true for no elements,
     * while a null list fails. Example: descriptions "a" and "" keep it disabled.
     */
    fun updateDoneButton() {
        binding.doneButton.isEnabled = when (altDescriptionRequired) {
            true -> viewModel.imageEdits.value?.all { it.altDescription.isNotEmpty() } ?: false
            false -> true
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun registerActivityResult() {
        activityResultLauncher = registerForActivityResult(StartActivityForResult(), ImageEditorCallback(this))
    }

    /**
     * Edits with a localImage load from their uri with memory and disk caching both off and go to
     * BitmapCropTarget with the crop view. All others, including a null edit, load source with
     * only the memory cache skipped and go to CropImageTarget.
     */
    fun loadImage(imageEdit: ImageEdit?) {
        if (imageEdit?.localImage != null) {
            // local image to load
            Glide.with(this@ImageEditorActivity)
                .asBitmap()
                .load(imageEdit.uri)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(
                    BitmapCropTarget(
                        this,
                        imageEdit,
                        binding.cropImageView
                    )
                )
        } else {
            Glide.with(this@ImageEditorActivity)
                .asBitmap()
                .load(imageEdit?.source)
                .skipMemoryCache(true)
                .into(
                    CropImageTarget(
                        this,
                        imageEdit
                    )
                )
        }
    }

    /**
     * Orientations of 90, 180 or 270 degrees rotate by that angle. Any other value, including
     * undefined, normal and mirrored, leaves the file unchanged. The rotated result is written to
     * photoFile, whatever path was read, so path is expected to be photoFile's path.
     */
    @Throws(IOException::class)
    fun fixImageOrientation(path: String) {
        val exif = ExifInterface(path)
        when (
            exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
        ) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateAndSaveImage(path, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateAndSaveImage(path, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateAndSaveImage(path, 270f)
            else -> { }
        }
    }

    /**
     * Back never finishes directly; it always goes through the confirmation dialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    fun createImageIntent(useCamera: Boolean): Intent {
        val intent = if (useCamera) {
            // The file name is "photo", the current time in milliseconds, then ".jpg", so each
            // launch gets a new file.
            photoFile = createPhotoFile("photo" + System.currentTimeMillis() + ".jpg")
            // Create URI to save full-sized photo
            val photoURI: Uri = FileProvider.getUriForFile(
                this,
                fileProviderAuthority,
                photoFile
            )

            // EXTRA_OUTPUT asks the camera to write the full-size image to the URI instead of
            // returning a thumbnail.
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                // let every app that can handle the capture write to the photo URI
                val resInfoList = packageManager.queryIntentActivities(
                    this,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                // Grants are made per package before the intent is launched, covering every
                // activity that matches by default.
                for (resolveInfo in resInfoList) {
                    this@ImageEditorActivity.grantUriPermission(
                        resolveInfo.activityInfo.packageName,
                        photoURI,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
            }
        } else {
            // The gallery path asks for any image type through the document picker and wraps it in
            // a chooser titled from resources.
            Intent.createChooser(
                Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)

                    type = "image/*"
                },
                resources.getString(R.string.intent_dialog_title)
            )
        }
        return intent
    }

    /**
     * A directory that cannot be created is only logged; the File object is returned either way,
     * and no file is created on disk here.
     */
    fun createPhotoFile(filename: String): File {
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (storageDir != null) {
            if (!storageDir.exists() && !storageDir.mkdirs()) {
                Log.wtf("Main", "failed to create directory")
            }
        }
        return File("${storageDir?.path}${File.separator}$filename")
    }

    /**
     * Decodes the whole file, rotates it with filtering, then writes it as a quality-100 JPEG into
     * photoFile. For example, a 4000x3000 image rotated by 90 becomes 3000x4000. The new JPEG is
     * encoded from the bitmap, so the old orientation tag is not carried over.
     */
    @Throws(IOException::class)
    fun rotateAndSaveImage(path: String, angle: Float) {
        // Load the bitmap from storage
        val bitmap = BitmapFactory.decodeFile(path)

        // Rotate the bitmap using a Matrix
        val matrix = Matrix().apply { postRotate(angle) }
        val rotatedBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        // Save the rotated bitmap to the photo file
        val bos = ByteArrayOutputStream()
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val bitmapData: ByteArray = bos.toByteArray()
        photoFile.writeBytes(bitmapData)
    }

    /**
     * No only dismisses. Yes calls finish first and then dismisses.
     */
    fun showExitDialog() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(resources.getString(R.string.cancel_exit))
        val message = resources.getString(R.string.exit_message)
        builder.setMessage(message)
        builder.setNegativeButton(
            R.string.no,
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }
        )
        builder.setPositiveButton(
            R.string.yes,
            DialogInterface.OnClickListener { dialog, _ ->
                finish()
                dialog.dismiss()
            }
        )
        builder.create().show()
    }

    /**
     * Only the first grant result is checked, whatever the requestCode. If it is granted, the crop
     * view loads mCropImageUri asynchronously; otherwise a long toast is shown.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            binding.cropImageView.setImageUriAsync(mCropImageUri)
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.permissions_not_granted),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Only two extras are set here, so initViews falls back for the rest: an empty image list, no
     * multiple load, no editing and 4 thumbnail positions.
     */
    companion object {
        /**
         * The editor opened from the attachments sheet: [openCamera] starts with the camera,
         * otherwise with the gallery; [altDescriptionRequired] makes done wait for alternative text.
         */
        fun createIntent(fragment: Fragment, openCamera: Boolean, altDescriptionRequired: Boolean): Intent =
            Intent(fragment.requireContext(), ImageEditorActivity::class.java)
                .putExtra("openCamera", openCamera)
                .putExtra("alt_description_required", altDescriptionRequired)
    }
}
