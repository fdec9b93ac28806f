/*
 * Shows one image, named by a URL in the launch intent, in a zoomable view. parseIntent reads the
 * "url" extra, and initData loads it as a bitmap with Glide while a progress indicator shows.
 * Gestures on the view close the screen on a single tap or a downward fling, and save the
 * displayed pixels on a long press. A string event with the save-status tag shows a dialog that
 * closes itself after one second.
 */
package cn.calvoro.appoint;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import cn.calvoro.BaseActivity;
import cn.calvoro.R;
import cn.calvoro.utils.SaveImgTask;
import cn.calvoro.widget.view.BaseZoomableImageView;
import cn.calvoro.widget.view.ImageGestureListener;
import cn.calvoro.widget.view.MultiTouchZoomableImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 查看大图
 */

public class WatchPictureActivity extends BaseActivity {

    private MultiTouchZoomableImageView mBaseZoomableImage;
    private String imgUrl;

    /**
     * The URL is stored under the "url" key, which parseIntent reads back, so the key must match
     * in both places.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(context, WatchPictureActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_watch_picture_activity);
        findViews();
        init();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // Without an intent, imgUrl stays null and the load in initData gets a null URL.
        if (getIntent() != null) {
            imgUrl = getIntent().getStringExtra("url");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both the success and the failure callback dismiss the progress indicator, so it is
        // closed whether or not the image arrives.
        progressShow();
        Glide.with(this)
                .load(imgUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        progressDismiss();
                        // This uses the field assigned in findViews, which onCreate calls before
                        // init.
                        mBaseZoomableImage.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        progressDismiss();
                    }
                });
    }

    private void findViews() {
        mBaseZoomableImage = (MultiTouchZoomableImageView) findViewById(R.id.watch_image_view);
        onImageViewFound(mBaseZoomableImage);
    }

    /**
     * This handles events on the main thread. msg is never read; the dialog only shows the fixed
     * save-status layout.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_save_picture_status")
    public void saveDialog(String msg) {
        View layout = getLayoutInflater().inflate(R.layout.base_save_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        final AlertDialog dialog = builder.create();
        dialog.setView(layout);
        dialog.show();
        // The activity's handler closes the dialog 1000 ms after it is shown.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1000);
    }

    /**
     * The parameter only receives the listener. The long-press branch reads the field instead.
     */
    protected void onImageViewFound(BaseZoomableImageView imageView) {
        imageView.setImageGestureListener(new ImageGestureListener() {
            @Override
            public void onImageGestureSingleTapConfirmed() {
                onImageViewTouched();
            }

            @Override
            public void onImageGestureLongPress() {
                // This saves what the view has drawn via its drawing cache, not the downloaded
                // bitmap. If the cache is null, nothing is saved.
                mBaseZoomableImage.setDrawingCacheEnabled(true);
                Bitmap imageBitmap = mBaseZoomableImage.getDrawingCache();
                if (imageBitmap != null) {
                    new SaveImgTask(WatchPictureActivity.this, mBaseZoomableImage).execute(imageBitmap);
                }
            }

            @Override
            public void onImageGestureFlingDown() {
                finish();
            }
        });
    }

    /**
     * A single tap closes the viewer. Subclasses can override this to change the tap behaviour.
     */
    protected void onImageViewTouched() {
        finish();
    }

}
