/*
 * Shows a pager of images, one page per string in the list, where each string is either a local
 * file path or a remote address. Each page view is inflated once, cached by position in
 * mViewHashMap and reused on later instantiation. Local files are decoded with BitmapFactory, and
 * any other string is handed to GlideUtils with a default store image. Taps and long presses on a
 * page are passed to the public callback fields, when set, with that page's position.
 */
package cn.calvoro.apdpter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.calvoro.MainActivity;
import cn.calvoro.R;
import cn.calvoro.utils.GlideUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 简单的ViewPager适配器
 */
public class NewStoreViewPagerAdapter extends PagerAdapter {

    private List<String> mList;
    private Activity mActivity;
    /**
     * Keys are page positions and must stay in step with mList indices for cached views to match
     * their items.
     */
    private HashMap<Integer, View> mViewHashMap = new HashMap<Integer, View>();
    public ItemClickInterface mItemClickInterface;
    public ItemLongClick mItemLongClick;


    public NewStoreViewPagerAdapter(List<String> viewList, Activity activity) {
        this.mList = viewList;
        this.mActivity = activity;
    }

    /**
     * Drops the cached view at position and shifts every higher key down by one, so cached
     * positions 0,1,2,3 with position 1 deleted become 0,1,2.
     */
    public void delePicture(int position) {
        mViewHashMap.remove(position);
        HashMap<Integer, View> shifted = new HashMap<Integer, View>();
        for (Map.Entry<Integer, View> entry : mViewHashMap.entrySet()) {
            int key = entry.getKey();
            shifted.put(key > position ? key - 1 : key, entry.getValue());
        }
        mViewHashMap = shifted;
    }

    @Override

    public int getCount() {
        return mList != null ? mList.size() : 0;//页卡数
    }

    @Override

    public boolean isViewFromObject(View arg0, Object arg1) {
        // Matches by identity because instantiateItem returns the page view itself as the key
        // object.
        return arg0 == arg1;
    }

    @Override

    public Object instantiateItem(View container, final int position) {
        View view;
        ImageView imageView = null;
        // A cached view already holds its image, so inflation and loading happen only on the first
        // visit to a position.
        if (mViewHashMap.get(position) == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.new_look_img_layout_fixy, null);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            File file = new File(mList.get(position));
            // A string with no existing file behind it is treated as an address for Glide, with
            // the default image as fallback.
            if (!file.exists()) {
                GlideUtils.displayDefault(mActivity, mList.get(position), imageView, R.mipmap.ic_store_details_default);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // decodeFile returns null for unreadable data, which leaves the ImageView empty.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
            mViewHashMap.put(position, view);
        } else {
            view = mViewHashMap.get(position);
            imageView = (ImageView) view.findViewById(R.id.imageView);
        }
        // Listeners are set on every instantiation so they capture this call's position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickInterface != null) {
                    mItemClickInterface.itemClick(position, mList.get(position));
                }
            }
        });
        ImageView finalImageView = imageView;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemLongClick != null) {
                    mItemLongClick.itemClick(position, finalImageView);
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
        ((ViewPager) container).addView(mViewHashMap.get(position), 0);
        return mViewHashMap.get(position);
    }

    @Override

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mViewHashMap.get(position));
    }

    public interface ItemClickInterface {
        void itemClick(int position, String url);
    }

    public interface ItemLongClick {
        void itemClick(int position, ImageView imageView);
    }

    /**
     * Opens MainActivity and finishes the host activity.
     */
    private void goLogin() {
        Intent intent = new Intent(mActivity, MainActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }


    private void setGuided() {
        // commit writes the flag synchronously, unlike apply.
        SharedPreferences preferences = mActivity.getSharedPreferences("user_info", mActivity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFirstIn_3001", false);
        editor.commit();
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves no adapter state.
        return null;
    }

}
