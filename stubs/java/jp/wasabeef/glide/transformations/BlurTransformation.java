/*
 * Box-blurs by shrinking the image SAMPLING times, then averaging each channel over up to a
 * (2·RADIUS+1)-pixel square; this stub ignores pool, unlike the library, which takes its output
 * bitmap from it.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Stand-in for glide-transformations' blur for Glide 3 (not served here): scales the image down and
 * averages each pixel with its neighbours within RADIUS, channel by channel.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final int RADIUS = 3;
    private static final int SAMPLING = 4;

    public BlurTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        int[] pixels = new int[width * height];
        Bitmap.createScaledBitmap(toTransform, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int[] sum = new int[4];
                int count = 0;
                for (int dy = Math.max(0, y - RADIUS); dy <= Math.min(height - 1, y + RADIUS); dy++) {
                    for (int dx = Math.max(0, x - RADIUS); dx <= Math.min(width - 1, x + RADIUS); dx++) {
                        int pixel = pixels[dy * width + dx];
                        for (int channel = 0; channel < 4; channel++) {
                            sum[channel] += (pixel >>> (channel * 8)) & 0xFF;
                        }
                        count++;
                    }
                }
                int pixel = 0;
                for (int channel = 0; channel < 4; channel++) {
                    pixel |= (sum[channel] / count) << (channel * 8);
                }
                blurred[y * width + x] = pixel;
            }
        }
        return Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + RADIUS + ", sampling=" + SAMPLING + ")";
    }
}
