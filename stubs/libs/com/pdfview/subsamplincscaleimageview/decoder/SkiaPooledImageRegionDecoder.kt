package com.pdfview.subsamplincscaleimageview.decoder

/**
 * Stand-in for the pooled Skia region decoder that the PdfView library (com.pdfview) bundles; no
 * registry serves the library. The app only names this class as the decoder its PDF views use,
 * and the stand-in PDFView draws whole pages, so it holds nothing.
 */
class SkiaPooledImageRegionDecoder
