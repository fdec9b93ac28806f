/*
 * Shows a list of image sources full screen in a swipeable pager with a circle indicator and a
 * page counter title, opened at a given start index. Arguments stored by newInstance are read back
 * in parseIntent into mlist and mCurrentItemPosition, and initAdapter and initTopLayout then use
 * them. The page-change listener keeps mCurrentItemPosition and the title in step with the swiped
 * page. The right menu deletes the current image and posts its index on an EventBus tag before
 * closing the activity, and a long press offers to save the shown bitmap. saveImageToGallery is a
 * standalone helper that writes a bitmap to external storage and registers it with the media
 * store.
 */
package cn.calvoro.appoint.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.apdpter.ImageViewPagerAdapter;
import cn.calvoro.constants.IntentConstants;
import cn.calvoro.utils.SaveImgTask;
import cn.calvoro.widget.CommonDialog;
import cn.calvoro.widget.view.MultiTouchZoomableImageView;

import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class WhiteLookImageFragment extends BaseFragment {

    /**
     * Image sources for the pager; parseIntent replaces this with the argument list, so it stays
     * empty only when no arguments are set.
     */
    private ArrayList<String> mlist = new ArrayList<>();
    @BindView(R.id.vp_shop_photo)
    ViewPager  mVpShopPhoto;
    @BindView(R.id.indicator)
    CirclePageIndicator mIndicator;
    private CommonDialog     mCommonDialog;
    private ImageViewPagerAdapter mAdapter;
    /**
     * Index of the visible page: it starts at the argument position, follows onPageSelected, and
     * picks the item the delete button removes.
     */
    private int mCurrentItemPosition;
    private int mtype;


    /**
     * Stores the list and start index under the keys parseIntent reads; no TYPE is stored, so
     * mtype reads as 0.
     */
    public static WhiteLookImageFragment newInstance(ArrayList<String> list, int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list_entity", list);
        bundle.putInt("position", position);
        WhiteLookImageFragment whiteLookImageFragment = new WhiteLookImageFragment();
        whiteLookImageFragment.setArguments(bundle);
        return whiteLookImageFragment;
    }
    /**
     * Same as the two-argument form, but it also stores a type value under IntentConstants.TYPE.
     */
    public static WhiteLookImageFragment newInstance(ArrayList<String> list, int type, int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list_entity", list);
        bundle.putInt(IntentConstants.TYPE, type);
        bundle.putInt("position", position);
        WhiteLookImageFragment whiteLookImageFragment = new WhiteLookImageFragment();
        whiteLookImageFragment.setArguments(bundle);
        return whiteLookImageFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.img_view_page_layout_fragment_white, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initTopLayout builds its title from mlist and mCurrentItemPosition, so they must already
        // hold the argument values when it runs.
        init();
        initTopLayout();
    }

    private void initTopLayout() {
        findId(R.id.iv_look_img_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The int addition runs before the string join: position 0 in a list of 3 gives 0 + 1 = 1,
        // so the title reads 1/3.
        setTopTitle(mCurrentItemPosition + 1 + "/" + mlist.size());

        findId(R.id.iv_right_menu).setVisibility(View.VISIBLE);
        findId(R.id.iv_right_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check stops an out-of-range index, such as 0 on an empty list, from
                // throwing; the adapter and the event still get that index.
                if (mCurrentItemPosition < mlist.size()) {
                    mlist.remove(mCurrentItemPosition);
                }
                if (mAdapter != null) {
                    mAdapter.delePicture(mCurrentItemPosition);
                    mAdapter.notifyDataSetChanged();
                }
                // Subscribers on this tag receive the removed index, and then the hosting activity
                // closes.
                EventBus.getDefault().post(mCurrentItemPosition, "com.calvoro.update_evaluate_img");
                getActivity().finish();
            }
        });
    }

    @Override
    protected void rightMenuClick() {
        super.rightMenuClick();
        // Posts the current index on the same tag as the delete button, after the base behaviour
        // runs.
        EventBus.getDefault().post(mCurrentItemPosition, "com.calvoro.update_evaluate_img");
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        mAdapter = new ImageViewPagerAdapter(mlist, getActivity());
        mVpShopPhoto.setAdapter(mAdapter);
        mIndicator.setViewPager(mVpShopPhoto);
        mIndicator.setSnap(true);
        mIndicator.setBackgroundColor(getResources().getColor(R.color.transparent));
        // A single tap on any page closes the activity.
        mAdapter.mItemClickInterface = new ImageViewPagerAdapter.ItemClickInterface() {
            @Override
            public void itemClick(int position, String imgUrl) {
                getActivity().finish();
            }
        };
        mAdapter.mItemLongClick = new ImageViewPagerAdapter.ItemLongClick() {
            @Override
            public void itemClick(int position, final MultiTouchZoomableImageView imageView) {
                // A new dialog is built only when none exists or the old one is hidden; a long
                // press while one is open reuses it, and the show check below then does nothing.
                if (mCommonDialog == null || !mCommonDialog.isShowing()) {
                    mCommonDialog = new CommonDialog.Builder(getActivity())
                            .setTitle("提示：")
                            .setMessage("是否保存图片?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Enabling the drawing cache lets getDrawingCache return the
                                    // view's rendered bitmap; if it is null nothing is saved, but
                                    // the dialog still closes.
                                    imageView.setDrawingCacheEnabled(true);
                                    Bitmap imageBitmap = imageView.getDrawingCache();
                                    if (imageBitmap != null) {
                                        new SaveImgTask(getActivity(), imageView).execute(imageBitmap);
                                    }
                                    mCommonDialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    mCommonDialog.dismiss();
                                }
                            }).create();
                }
                if (!mCommonDialog.isShowing()) {
                    mCommonDialog.show();
                }
            }
        };
        // The start page is set before the listener is added, so this jump does not reach
        // onPageSelected.
        mVpShopPhoto.setCurrentItem(mCurrentItemPosition);
        mVpShopPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the delete target and the counter title tied to the visible page.
                mCurrentItemPosition = position;
                setTopTitle(mCurrentItemPosition + 1 + "/" + mlist.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs on the main thread when an event with this tag is posted, as long as this object is
     * registered with EventBus.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_save_picture_status")
    public void saveDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.base_save_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        // 创建对话框
        final AlertDialog dialog = builder.create();
        dialog.setView(layout);
        dialog.show();
        // The notice dialog is closed 1000 ms after it is shown, through the fragment's handler.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1000);
    }

    /**
     * Writes bmp as a JPEG at quality 100 to store_img/fileName under external storage, replacing
     * any file of that name. It then inserts the file into the media store and asks the media
     * scanner to index its path.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String fileName) {
        // 首先保存图片
        // 生成图片文件夹的文件路径
        File appDir = new File(Environment.getExternalStorageDirectory(), "store_img");
        // mkdir creates only this one folder level under the storage root.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir, fileName);
        String filePath = file.getAbsolutePath();
        // 保存图片到这个文件路径 并压缩图片
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 保存图片的路径到系统相册
        boolean isSaveSuccess;
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            // The result depends only on insertImage: it is true unless that call throws
            // FileNotFoundException, whatever happened during the write above.
            isSaveSuccess = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            isSaveSuccess = false;
        }
        // 再扫描一下相册 通知更新相册
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
        return isSaveSuccess;
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // With no arguments the fields keep their defaults: an empty list, type 0 and position 0.
        if (getArguments() != null) {
            mlist = getArguments().getStringArrayList("list_entity");
            mtype = getArguments().getInt(IntentConstants.TYPE);
            mCurrentItemPosition = getArguments().getInt("position");
        }
    }
}
