package com.pdfview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import java.io.File

/**
 * Stand-in for PDFView of the PdfView library (com.pdfview), which no registry serves. It shows
 * every page of a PDF file one under the other, each drawn with android.graphics.pdf.PdfRenderer
 * at the view's width, and tells the image-event listener how the drawing went.
 */
class PDFView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ScrollView(context, attrs) {

    /**
     * The library's image events: each page is a tile that starts and finishes loading; ready and
     * loaded come when all pages are drawn, an error when the file cannot be read.
     */
    interface OnImageEventListener {
        fun onReady() {}
        fun onImageLoaded() {}
        fun onTileLoadStarted() {}
        fun onTileLoadFinished() {}
        fun onPreviewReleased() {}
        fun onImageLoadError(e: Exception) {}
        fun onPreviewLoadError(e: Exception) {}
        fun onTileLoadError(e: Exception) {}
    }

    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var listener: OnImageEventListener? = null
    private var file: File? = null

    init {
        addView(pages)
    }

    // The stand-in draws whole pages, so the decoder the app chooses is not used.
    @Suppress("UNUSED_PARAMETER")
    fun setRegionDecoderClass(decoderClass: Class<*>) = Unit

    fun setOnImageEventListener(listener: OnImageEventListener?) {
        this.listener = listener
    }

    fun fromFile(file: File): PDFView = apply { this.file = file }

    fun fromFile(path: String): PDFView = fromFile(File(path))

    fun show() {
        val file = file ?: return
        pages.removeAllViews()
        try {
            PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
                val width = (if (width > 0) width else resources.displayMetrics.widthPixels)
                for (index in 0 until renderer.pageCount) {
                    listener?.onTileLoadStarted()
                    renderer.openPage(index).use { page ->
                        val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pages.addView(ImageView(context).apply {
                            adjustViewBounds = true
                            setImageBitmap(bitmap)
                        })
                    }
                    listener?.onTileLoadFinished()
                }
            }
            listener?.onReady()
            listener?.onImageLoaded()
        } catch (e: Exception) {
            listener?.onImageLoadError(e)
        }
    }
}
