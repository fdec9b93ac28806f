/*
 * Glide loaders for plain and circular images, with the same placeholder used while loading and on
 * error. Both cache source and transformed results on disk. The circular loader adds
 * CircleTransform, which center-crops to a square and draws it as a circle.
 */
package cn.calvoro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * describe: Glide 加载图片：普通图与圆形图
 */
public class GlideUtils {

    /**
     * 加载图片
     */
    public static void displayDefault(Context context, String url, ImageView imageView) {
        // Delegates with placeholder 0.
        displayDefault(context, url, imageView, 0);
    }

    /**
     * 加载图片，placeholder 为加载中与失败时显示的图
     */
    public static void displayDefault(Context context, String url, ImageView imageView, int placeholder) {
        // DiskCacheStrategy.ALL keeps both the original and the resized image on disk.
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载圆形图片（头像）
     */
    public static void displayCircle(Context context, String url, ImageView imageView) {
        // Delegates with placeholder 0.
        displayCircle(context, url, imageView, 0);
    }

    /**
     * 加载圆形图片（头像），placeholder 为加载中与失败时显示的图
     */
    public static void displayCircle(Context context, String url, ImageView imageView, int placeholder) {
        // The placeholder is not put through the circle transform.
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleTransform(context))
                .into(imageView);
    }

    /**
     * 裁成圆形
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The square side is the shorter edge: 300×200 gives 200, x=50, y=0. outWidth and
            // outHeight are not used.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

            // Reuses a pooled bitmap when one is free; otherwise a new one is created.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP with a shader the same size as the canvas means the circle shows only the
            // square's pixels.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            // Pixels outside the circle are not drawn.
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in cache keys, so changing the drawing without changing the id
            // can bring back stale cached images.
            return "cn.calvoro.utils.GlideUtils.CircleTransform";
        }
    }
}
