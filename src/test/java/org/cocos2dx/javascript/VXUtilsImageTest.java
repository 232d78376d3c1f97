/*
 * Checks VXUtils' bitmap helpers under Robolectric's native graphics mode, so compress and
 * createBitmap do real work: scaling by compressed size, scaling to a given size, the PNG size
 * limit, and loading a bitmap from a URL. Random noise compresses poorly, which gives sizes large
 * enough to measure.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VXUtilsImageTest {
    /** A noisy bitmap, so that it compresses to a few hundred KB. */
    private static Bitmap noise(int width, int height) {
        // A fixed seed keeps the pixels, and so the compressed sizes, the same on every run.
        Random random = new Random(7);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is forced opaque and only the 24 colour bits are random.
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int sizeInKb(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        // Whole KB, rounded down.
        return out.size() / 1024;
    }

    @Test
    public void zoomScalesBySizeAndToGivenSize() {
        Bitmap bitmap = noise(400, 300);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        assertTrue("a few hundred KB: " + jpeg.size(), jpeg.size() > 128 * 1024 && jpeg.size() < 1024 * 1024);
        // The expected factor is the square root of the JPEG size in KB divided by 128, so a 512
        // KB image would shrink by 2 on each side.
        double factor = Math.sqrt(jpeg.size() / 1024.0 / 128.0);

        Bitmap zoomed = VXUtils.imageZoom(bitmap);
        assertEquals(400 / factor, zoomed.getWidth(), 1);
        // The height is scaled by a further 0.8, so the aspect ratio is not kept; the delta of 1
        // allows for rounding to whole pixels.
        assertEquals(300 / factor * 0.8, zoomed.getHeight(), 1);

        // a plain image compresses to under 1 KB and is scaled up like any other
        Bitmap plain = VXUtils.imageZoom(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        // Below 128 KB the factor is under 1, so dividing by it enlarges the image.
        assertTrue(plain.getWidth() > 64);

        Bitmap sized = VXUtils.zoomImage(bitmap, 120, 50);
        assertEquals(120, sized.getWidth());
        assertEquals(50, sized.getHeight());
    }

    @Test
    public void overSizeComparesPngKbWithLimit() {
        Bitmap bitmap = noise(200, 200);
        int kb = sizeInKb(bitmap, Bitmap.CompressFormat.PNG);
        // The limit is exclusive: a size equal to it is not over.
        assertTrue(VXUtils.isOverSize(bitmap, kb - 1));
        assertFalse(VXUtils.isOverSize(bitmap, kb));
    }

    @Test
    public void bitmapFromUrlOrNullWhenUnreadable() throws Exception {
        File file = File.createTempFile("image", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            noise(30, 20).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URL lets the test read a real image without a network.
        Bitmap bitmap = VXUtils.netToLoacalBitmap(file.toURI().toURL().toString());
        assertEquals(30, bitmap.getWidth());
        assertEquals(20, bitmap.getHeight());

        // A URL that cannot be read gives null, not an exception.
        assertNull(VXUtils.netToLoacalBitmap(new File(file.getPath() + ".missing").toURI().toURL().toString()));
    }
}
