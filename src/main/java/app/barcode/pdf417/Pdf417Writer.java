/*
 * Encodes a string as PDF417 and returns a b_2 filled from the encoded rows. Method a reads
 * optional hints into the d_2 encoder and into local defaults. encodeMatrix then runs the
 * encoding, picks an orientation, and picks a whole-number scale that fits the requested size.
 * buildBitMatrix copies the byte rows into a b_2 with a margin around them. Rotation is decided on
 * the unscaled array, so the rescaled array fetched later is rotated again whenever the first one
 * was.
 */
package app.barcode.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.c_2;
import com.google.zxing.pdf417.encoder.Compaction;

import dc.d_2;

import java.nio.charset.Charset;
import java.util.Map;

import xb.b_2;

/**
 * This object renders a PDF417 code as a bit matrix.
 *
 */
public final class Pdf417Writer implements c_2 {

  @Override
  public b_2 a(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints) {
    // Any format other than PDF_417 is rejected before an encoder is built, so no hint is read for
    // it.
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }
    
    d_2 encoder = new d_2();
    // These defaults apply when hints is null or lacks the key: a margin of 30 on each side, error
    // correction level 2, and automatic ECI off.
    int margin = 30;
    int errorCorrectionLevel = 2;
    boolean autoECI = false;

    // Each hint value is read through toString, so typed values and strings both work. A number
    // that cannot be parsed throws NumberFormatException, and an unknown Compaction name or
    // charset throws IllegalArgumentException. Boolean.parseBoolean yields false for anything but
    // "true" in any letter case.
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        encoder.h(Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.i(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // Unlike the other hints, this value is cast instead of parsed, so a value of any other
        // type throws ClassCastException.
        dc.c_2 dimensions = (dc.c_2) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.j(dimensions.a(), dimensions.c(), dimensions.b(), dimensions.d());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        Charset encoding = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
        encoder.k(encoding);
      }
      if (hints.containsKey(EncodeHintType.PDF417_AUTO_ECI)) {
        autoECI = Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_AUTO_ECI).toString());
      }
    }

    return encodeMatrix(encoder, contents, errorCorrectionLevel, width, height, margin, autoECI);
  }


  /**
   * Takes encoder, accounts for width/height, and retrieves bit matrix
   */
  private static b_2 encodeMatrix(d_2 encoder, String contents, int errorCorrectionLevel,
                                          int width, int height, int margin, boolean autoECI) {
    encoder.e(contents, errorCorrectionLevel, autoECI);

    byte[][] scaledMatrix;
    boolean rotated;

      scaledMatrix = encoder.f().b(1, 4);

    // Rotates when the requested box and the array disagree on being taller than wide. Example:
    // width 200 and height 400 against 100 columns and 30 rows gives true versus false, so the
    // array becomes 30 columns by 100 rows. Equal sides count as not taller.
    if ((height > width) != (scaledMatrix[0].length < scaledMatrix.length)) {
      scaledMatrix = rotate(scaledMatrix);
      rotated = true;
    } else {
      rotated = false;
    }

    // Integer division keeps modules whole. Example: width 400 and height 200 over 120 columns and
    // 40 rows gives min(3, 5) = 3. A result of 0 or 1 keeps the unscaled array, which may then be
    // larger than requested.
    int scale = Math.min(width / scaledMatrix[0].length, height / scaledMatrix.length);
    if (scale > 1) {
      // The second argument stays four times the first, matching the 1 and 4 of the first call.
      scaledMatrix = encoder.f().b(scale, scale * 4);
      if (rotated) {
        scaledMatrix = rotate(scaledMatrix);
      }
      return buildBitMatrix(scaledMatrix, margin);
    }
    return buildBitMatrix(scaledMatrix, margin);
  }


  /**
   * Turns the array a quarter turn clockwise: source row i, column j lands in row j, column
   * rows-1-i, so a 2 by 3 array becomes 3 by 2. Needs at least one row, and all rows as long as
   * row 0.
   */
  private static byte[][] rotate(byte[][] matrix) {
    int width = matrix[0].length;
    int height = matrix.length;

    byte[][] rotated = new byte[width][height];

    for (int i = 0; i < matrix.length; i++) {
      int i2 = matrix.length - i - 1;
      for (int i1 = 0; i1 < matrix[0].length; i1++) {
        rotated[i1][i2] = matrix[i][i1];
      }
    }

    return rotated;
  }

  /**
   * Takes matrix, accounts for white spaces (and quiet zone), and transforms to a bit matrix
   */
  private static b_2 buildBitMatrix(byte[][] scaledMatrix, int margin) {
    int matrixWidth = scaledMatrix[0].length + (2 * margin);
    int matrixHeight = scaledMatrix.length + (2 * margin);

    b_2 bitMatrixFullPic = new b_2(matrixWidth, matrixHeight);
    bitMatrixFullPic.b();
    
    // Source row 0 goes to the last row inside the bottom margin, and each later row moves one up,
    // so the output is flipped vertically against the array. Only the margin shifts x.
    for (int i = 0, y = bitMatrixFullPic.h() - margin - 1; i < scaledMatrix.length; i++, y--) {
      byte[] row = scaledMatrix[i];
      for (int x = 0; x < scaledMatrix[0].length; x++) {
        // Only bytes equal to 1 are passed to p; any other value is skipped.
        if (row[x] == 1) {
          bitMatrixFullPic.p(x + margin, y);
        }
      }
    }
    
    return bitMatrixFullPic;
  }

}
