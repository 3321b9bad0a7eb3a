/*
 * Saves a test screenshot: the window's root view is drawn onto an ARGB_8888 bitmap of the same
 * size and written as a PNG in the directory named by the shot.dir property, or in the working
 * directory.
 */
package ixsatec.truco.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws an activity's root view into a Bitmap (needs @GraphicsMode(NATIVE)) and writes a PNG. */
final class Screenshots {
  private Screenshots() {}

  static File save(Activity activity, String fileName) throws IOException {
    View root = activity.getWindow().getDecorView().getRootView();
    // The view must already be laid out, because a zero width or height makes createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File out = new File(System.getProperty("shot.dir", "."), fileName);
    try (FileOutputStream os = new FileOutputStream(out)) {
      if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) throw new IOException("compress failed");
    }
    return out;
  }
}
