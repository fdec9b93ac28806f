/*
 * Pages through images in a ViewPager, building each page as a zoomable image view from
 * look_img_layout. A path that names an existing file is decoded directly. Any other string gets a
 * default picture and is loaded by Glide, and only those pages forward tap and long-press to the
 * optional mItemClickInterface and mItemLongClick callbacks. Built pages are cached by position in
 * mViewHashMap. instantiateItem builds or reuses the cached view and adds it to the pager, while
 * destroyItem removes it from both. delePicture drops a cached entry so the next instantiateItem
 * for that position rebuilds it.
 */
package cn.calvoro.apdpter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import cn.calvoro.R;
import cn.calvoro.widget.LoadingProgress;
import cn.calvoro.widget.view.ImageGestureListener;
import cn.calvoro.widget.view.MultiTouchZoomableImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ImageViewPagerAdapter extends PagerAdapter {
    LoadingProgress mLoadingProgress;

    /**
     * Page position to inflated view; the view itself is the key object handed back to the pager.
     */
    private HashMap<Integer, View> mViewHashMap = new HashMap<>();

    private List<String>            mList;

    private Activity                mActivity;

    public ImageViewPagerAdapter(List<String> viewList, Activity activity) {
        this.mList      = viewList;
        this.mActivity  = activity;
    }

    /**
     * 删除某一张照片
     * @param position
     */
    public void delePicture(int position) {
        // Only the cached view is dropped; mList and the page count are not changed here.
        mViewHashMap.remove(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(mViewHashMap.get(position));
        // Dropping the cache entry means a page scrolled back into range is inflated and loaded
        // again.
        mViewHashMap.remove(position);
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        // Builds a page only when no view is cached for this position.
        if (mViewHashMap.get(position) == null) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.look_img_layout, null);
            final MultiTouchZoomableImageView imageView = (MultiTouchZoomableImageView) view.findViewById(R.id.imageView);
            File file = new File(mList.get(position));
            // A string with no file behind it is handed to Glide as the load source.
            if (!file.exists()) {
                // The tag records which source this view expects, so the callback below can check
                // it before applying a bitmap.
                imageView.setTag(mList.get(position));
                // The default picture stays visible until Glide delivers the real bitmap.
                imageView.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_store_details_default));
                Glide.with(mActivity).load(mList.get(position)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap is applied only if the tag still equals the list entry for
                        // this position, which drops results that arrive after the entry changed.
                        if (imageView.getTag().equals(mList.get(position))) {
                            imageView.setImageBitmap(resource);
                        }
                    }
                });

                imageView.setImageGestureListener(new ImageGestureListener() {
                    @Override
                    public void onImageGestureSingleTapConfirmed() {
                        // Callbacks are optional and are read at gesture time, so they can be
                        // assigned after the page is built.
                        if (mItemClickInterface != null) {
                            mItemClickInterface.itemClick(position, mList.get(position));
                        }
                    }

                    @Override
                    public void onImageGestureFlingDown() {

                    }

                    @Override
                    public void onImageGestureLongPress() {
                        if (mItemLongClick != null) {
                            mItemLongClick.itemClick(position,imageView);
                        }

                    }
                });

            } else {
                // decodeFile returns null for an unreadable image, in which case the view keeps
                // whatever the layout shows.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
            mViewHashMap.put(position, view);
        } else {
            View view = mViewHashMap.get(position);
        }
        ((ViewPager)container).addView(mViewHashMap.get(position), 0);
        // Returning the view itself is what lets isViewFromObject match pages by identity.
        return mViewHashMap.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, and restoreState ignores whatever it receives.
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

    /**
     * Optional tap callback that receives the page position and its source string.
     */
    public ItemClickInterface mItemClickInterface;

    public interface ItemClickInterface {
        void itemClick(int position, String imgPath);
    }

    /**
     * Optional long-press callback that receives the page position and the zoomable view that was
     * pressed.
     */
    public ItemLongClick mItemLongClick;

    public interface ItemLongClick {
        void itemClick(int position,MultiTouchZoomableImageView imageView);
    }
}
