/*
 * Turns a Drawable into a Bitmap and writes a Bitmap to a file as JPEG. Neither method keeps
 * state, and neither calls the other.
 */
package abs.kit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class KitBitmap {

	private KitBitmap() {
	}

	public static Bitmap convert4Drawable(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// A drawable with no intrinsic size reports -1, and createBitmap rejects sides of zero or
		// less, so each side is clamped to at least one pixel.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/** Writes the bitmap as JPEG; false when there is no bitmap or the write fails. */
	public static boolean save(Bitmap bitmap, File file) {
		if (bitmap == null) {
			return false;
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 100 is the highest JPEG setting. The result of compress itself is returned,
			// so an encoder failure also gives false.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			return false;
		}
	}

}
