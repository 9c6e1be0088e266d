/*
 * Shows one news article, read from the navigation arguments, as a full-height bottom sheet.
 * onCreate stores the article and its gallery image list, which onCreateDialog then uses to bind
 * the layout, render the article HTML in a WebView, load the author avatar and load the cover
 * image. Images tapped inside the WebView open the gallery through the navigation controller, at
 * the tapped image's position in that list. Links tapped inside the WebView open in outside
 * activities instead of loading in place.
 */
package com.branelor.media.news.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import app.gallery.GalleryArgs
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.bralario.R
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.core.coroutines.DimensionUtils
import core.SubmissionHistoryClickListener
import databinding.NewsDetailDialogFragmentBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import app.news.ui.NewsDetailsFragmentArgs
import app.binding.BottomSheetShowListener
import app.news.ui.SwitchLambda

class NewsDetailsDialogFragment : BottomSheetDialogFragment() {

    private val viewModelDelegate = navArgs<NewsDetailsFragmentArgs>()

    lateinit var binding: NewsDetailDialogFragmentBinding
    lateinit var newsArticle: NewsUI
    lateinit var imagesToGallery: Array<String>
    lateinit var fab: FloatingActionButton

    companion object {
        private const val REQUEST_CODE_SHARE = 0
    }

    /**
     * Re-enables the floating button only for request code 111; every other request code is
     * ignored, and the result code and data are never read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 111) {
            fab.isEnabled = true
        }
    }

    /**
     * Runs before onCreateDialog in the dialog fragment lifecycle, so newsArticle and
     * imagesToGallery are set before the dialog is built and the touch listener uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newsArticle = viewModelDelegate.value.newsArticle
        imagesToGallery = newsArticle.galleryImages.toTypedArray()
    }


    override fun getTheme(): Int = R.style.ThemeOverlay_Branelor_BottomSheetDialog_TransparentBg;

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val context = this.context

        val contentView: View =
            View.inflate(context, R.layout.news_detail_dialog_fragment, null);
        // The !! throws if the inflated view has no data binding, so the layout must stay a data
        // binding layout.
        binding = DataBindingUtil.bind<NewsDetailDialogFragmentBinding>(contentView)!!

        dialog.setContentView(contentView)

        // contentView only has a parent after setContentView above, so this must come after it;
        // BottomSheetBehavior.from also throws unless that parent carries a bottom sheet behavior.
        val parent: View = contentView.parent as View
        val bottomSheetBehaviour: BottomSheetBehavior<View> = BottomSheetBehavior.from(parent)

        dialog.setOnShowListener {
            // A peek height equal to the screen height in pixels makes the sheet open at full
            // height instead of partly collapsed.
            dialog.behavior.peekHeight = resources.displayMetrics.heightPixels
            // The share button and the full-screen set-up of the sheet.
            BottomSheetShowListener(dialog, this@NewsDetailsDialogFragment, 3).onShow(it)
        }

        binding.data = newsArticle


        // The cover image opens the article's images in the gallery.
        binding.ivNewsSnippetBitmap.setOnClickListener(
            SubmissionHistoryClickListener {
                SwitchLambda(1, this).invoke(it)
            }
        )

        if(newsArticle.parsedContent.isEmpty()){
            binding.webviewSnippet.visibility = View.GONE;
        }else{
            val settings: WebSettings = binding.webviewSnippet.getSettings()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Every URL the page tries to open is sent to an ACTION_VIEW activity, and returning
            // true stops the WebView from loading it itself.
            binding.webviewSnippet.webViewClient = object : WebViewClient() {
                @Suppress("DEPRECATION")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    view.context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    )
                    return true
                }
            }

            // The theme's primary color as an ARGB int; for example 0xFF6200EE gives ff6200ee from
            // toHexString, so colorHex is #ff6200ee.
            var primaryColor: Int = DimensionUtils.resolveColor(requireContext(), R.attr.colorPrimary)
            val colorHex = "#" + Integer.toHexString(primaryColor)
            // substring(3) drops the '#' and the alpha byte of the ARGB value
            val style = "<style> a { color: ${colorHex.substring(3)} !important; overflow-wrap: break-word;} " +
                    "iframe {display: inline; width: 100%; } " +
                    "body { display: block; margin: 0px; } " +
                    "img{max-width:100%; height:auto !important; width:auto !important;} " +
                    "table { \n" +
                    "  width: 95%; \n" +
                    "  height: fit-content; \n" +
                    "  table-layout: fixed; \n" +
                    "  overflow-y: scroll; \n" +
                    "  border-collapse: collapse; \n" +
                    "  border: 1px solid #000; \n" +
                    "  word-wrap: break-word;\n} \n" +
                    "tr, td, th { \n" +
                    "  border: 1px solid #000;\n" +
                    "  padding: 15px 20px; \n" +
                    "  vertical-align: top; \n" +
                    "} </style>"

            // The style block goes in front of the article HTML so its rules for links, images,
            // iframes and tables apply to all of the content.
            val htmlData = "$style${newsArticle.parsedContent}"

            val webViewData: ByteArray = htmlData.toByteArray(Charsets.UTF_8)
            // With base64 data and the base64 flag in loadData, characters such as # and % in the
            // HTML are not read as URL syntax, and the MIME type's charset makes the WebView
            // decode the bytes as UTF-8.
            val encodedHtml: String = Base64.encodeToString(webViewData, Base64.NO_PADDING)
            binding.webviewSnippet.loadData(encodedHtml, "text/html; charset=utf-8", "base64")

            binding.webviewSnippet.visibility = View.VISIBLE;
        }

        // Returning false leaves every touch to the WebView as well, so scrolling and link taps
        // still work; any ACTION_DOWN also expands the sheet fully.
        binding.webviewSnippet.setOnTouchListener { v: View?, event: MotionEvent? ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    (requireDialog() as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                // A tapped image of the article opens the gallery at that image, as
                // SwitchTouchListener kind 0 does (that class stays out of the build).
                MotionEvent.ACTION_UP -> {
                    val result = binding.webviewSnippet.hitTestResult
                    // The hit test reports the last touched element, and for an image its extra is
                    // the image URL; indexOf gives that URL's position in imagesToGallery, or -1
                    // when the URL is not in the list.
                    if (result.type == WebView.HitTestResult.IMAGE_TYPE) {
                        findNavController().navigate(
                            GalleryArgs(R.id.action_newsDetailsFragment_to_Gallery, imagesToGallery, imagesToGallery.indexOf(result.extra))
                        )
                    }
                }
            }

            false
        }

        val authorAvatar: ImageView = binding.ivNewsListItemAuthorAvatar
        DimensionUtils.loadAvatar(authorAvatar, newsArticle.authorAvatar, newsArticle.author)

        // A cover URL that is empty or only whitespace hides the image and puts the background
        // drawable on the root container instead.
        if (!newsArticle.coverImage.isBlank()) {
            // The image is center-cropped and then rounded by 14dp on the top-left and top-right
            // corners only; at density 3.0 each radius is 42 px, and both bottom corners stay
            // square.
            Glide.with(contentView.context).load(newsArticle.coverImage)
                .transform(
                    CenterCrop(),
                    GranularRoundedCorners(
                        contentView.resources.displayMetrics.density * 14f,
                        contentView.resources.displayMetrics.density * 14f, 0f, 0f
                    )
                )
                .into(binding.ivNewsSnippetBitmap)
        } else {
            binding.clNewsSnippetRootContainer.setBackgroundResource(R.drawable.news_detail_background)
            binding.ivNewsSnippetBitmap.visibility = View.GONE;
        }




        return dialog;
    }




}
