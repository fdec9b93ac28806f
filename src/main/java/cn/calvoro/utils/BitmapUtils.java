/*
 * Image helpers for picking and uploading photos. getBitmap(Context, File) and
 * bitmapToString(String) both decode through decodeSampled and encode through compress; they
 * differ only in the size limit, the screen's longest side or MAX_SIDE. getBitmap(byte[], File)
 * decodes bytes and turns them upright using the file's EXIF orientation. saveFile, galleryAddPic
 * and getPath deal with storage, the media index and uri resolution.
 */
package cn.calvoro.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * describe: 图片处理：压缩、旋转、保存、转 Base64
 */
public class BitmapUtils {

    /**
     * Longest-side limit used when encoding a file for upload.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 把图片文件通知相册扫描
     */
    public static void galleryAddPic(Context context, String path) {
        // Asks the media scanner to index the file so that gallery apps can list it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * 读取图片文件，按屏幕大小压缩后返回 JPEG 字节，失败返回空数组
     */
    public static byte[] getBitmap(Context context, File file) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // On a 1080×1920 screen the limit is 1920.
        Bitmap bitmap = decodeSampled(file.getAbsolutePath(), Math.max(dm.widthPixels, dm.heightPixels));
        // A failed decode gives an empty array, not null.
        if (bitmap == null) {
            return new byte[0];
        }
        return compress(bitmap);
    }

    /**
     * 解码图片字节，并按文件的 EXIF 方向摆正
     */
    public static Bitmap getBitmap(byte[] bytes, File file) {
        // Orientation is read from the file, not from these bytes, so the bytes must come from
        // that file for the rotation to be right.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return null;
        }
        int degree = readDegree(file.getAbsolutePath());
        // Bitmaps that need no rotation are returned as decoded.
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The last argument, true, filters the pixels while rotating.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 保存图片到 path
     */
    public static File saveFile(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        // The mkdirs result is ignored; if the directory is still missing, FileOutputStream
        // throws.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is chosen by extension and ignores the quality value; anything else is written
            // as JPEG at quality 90.
            bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            // Closed in finally, so a compress failure does not leak the stream.
            out.close();
        }
        return file;
    }

    /**
     * 由 uri 得到图片文件路径
     */
    public static String getPath(Context context, Uri uri) {
        // A file uri already holds the path; other uris are looked up in the MediaStore DATA
        // column.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Throws if the provider has no DATA column; no cursor or no rows leave the result
                // null.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 图片文件压缩后转 Base64 字符串（上传用）
     */
    public static String bitmapToString(String filePath) {
        Bitmap bitmap = decodeSampled(filePath, MAX_SIDE);
        if (bitmap == null) {
            return "";
        }
        // Base64.DEFAULT inserts line breaks; an empty string means the decode failed.
        return Base64.encodeToString(compress(bitmap), Base64.DEFAULT);
    }

    /**
     * 图片压缩后转 Base64 字符串（上传用）
     */
    public static String bitmapToString(Bitmap bitmap) {
        // Encodes the bitmap at its current size, without downsampling.
        return Base64.encodeToString(compress(bitmap), Base64.DEFAULT);
    }

    private static byte[] compress(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 drops any transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /** 按最长边不超过 maxSide 采样解码 */
    private static Bitmap decodeSampled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass reads the size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample while halving still stays at or above the limit: side 4000 and limit
        // 1280 give 2, for about 2000 px. maxSide > 0 stops an endless loop, and a failed bounds
        // read (side -1) skips it.
        while (maxSide > 0 && side / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag counts as normal; flip orientations fall to the default case and give
            // 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file is treated as unrotated.
            return 0;
        }
    }
}
