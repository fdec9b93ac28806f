/*
 * Pages through a list of image URLs in a ViewPager with a circle indicator, starting at the index
 * given in the arguments and showing "n/total" in the title as pages change. A tap on any page
 * finishes the host activity. A long press opens a bottom popup whose confirm action captures the
 * zoomable view's drawing cache and hands it to SaveImgTask. The fragment also talks over
 * EventBus: the right menu posts the current index under an update tag, and saveDialog answers a
 * save-status tag with a brief confirmation dialog. saveImageToGallery is a static helper that
 * writes a bitmap to external storage and registers it with the media store.
 */
package cn.calvoro.appoint.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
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
import cn.calvoro.widget.view.BaseCalvoRoWindow;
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

/**
 * 概述：查看图片分页模式
 *
 */
public class BlackLookImageFragment extends BaseFragment {
    @BindView(R.id.vp_shop_photo)
    ViewPager mVpShopPhoto;
    @BindView(R.id.indicator)
    CirclePageIndicator mIndicator;
    /**
     * Replaced by the argument list in parseIntent; both the adapter and the title's total count
     * read it.
     */
    private ArrayList<String> mlist = new ArrayList<>();
    /**
     * Only the value 1 has a meaning here: it hides the indicator. The -1 default is overwritten
     * whenever arguments exist, because getInt returns 0 for a missing key.
     */
    private int mtype = -1;
    private ImageViewPagerAdapter mAdapter;
    /**
     * Index of the page on screen. It is seeded from the "position" argument, updated on every
     * page selection, and posted when the right menu is clicked.
     */
    private int mCurrentItemPosition;
    private BaseCalvoRoWindow mWindow;

    /**
     * This overload stores no type, so parseIntent reads 0 and the indicator stays visible.
     */
    public static BlackLookImageFragment newInstance(ArrayList<String> list,int position) {
        Bundle args = new Bundle();
        args.putStringArrayList("list_entity", list);
        args.putInt("position", position);
        BlackLookImageFragment fragment = new BlackLookImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 查看图片接口
     * @param list list
     * @param type type       为1时隐藏指示器
     * @param position 位置
     * @return  BlackLookImageFragment
     */
    public static BlackLookImageFragment newInstance(ArrayList<String> list,int type,int position) {
        Bundle args = new Bundle();
        args.putStringArrayList("list_entity", list);
        args.putInt(IntentConstants.TYPE, type);
        args.putInt("position", position);
        BlackLookImageFragment fragment = new BlackLookImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.img_view_page_layout_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void rightMenuClick() {
        super.rightMenuClick();
        // Subscribers registered for this tag receive the index of the image currently shown.
        EventBus.getDefault().post(mCurrentItemPosition, "com.calvoro.update_evaluate_img");
    }


    /**
     * 长按事件
     *
     * @param imageView 控件
     */
    public void showPopupWindow(final MultiTouchZoomableImageView imageView) {
        // The popup offers a single saving action; rest() is left empty, so choosing it does
        // nothing further.
        mWindow = new BaseCalvoRoWindow(getActivity(), this,"保存图片", "");
        mWindow.mItemClick = new BaseCalvoRoWindow.ItemClick() {
            @Override
            public void confirm() {
                savePicture(imageView);
            }

            @Override
            public void rest() {

            }
        };
        // Anchored to rl_bottom_window, a view looked up in the host activity's layout rather than
        // this fragment's, and shown at the bottom center.
        mWindow.showAtLocation(getActivity().findViewById(R.id.rl_bottom_window), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 保存本地
     *
     * @param imageView 控件
     */
    private void savePicture(MultiTouchZoomableImageView imageView) {
        // Enabling the drawing cache makes getDrawingCache render the view as it currently
        // appears, zoom included. When no bitmap can be produced, the save is silently skipped.
        imageView.setDrawingCacheEnabled(true);
        Bitmap imageBitmap = imageView.getDrawingCache();
        if (imageBitmap != null) {
            new SaveImgTask(getActivity(), imageView).execute(imageBitmap);
        }
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // The adapter is built over mlist as parseIntent left it.
        mAdapter = new ImageViewPagerAdapter(mlist, getActivity());
        mVpShopPhoto.setAdapter(mAdapter);
        mIndicator.setViewPager(mVpShopPhoto);
        mIndicator.setSnap(true);
        mIndicator.setBackgroundColor(getResources().getColor(R.color.transparent));
        // A single tap on any image closes the whole viewer activity; the tapped position and URL
        // are ignored.
        mAdapter.mItemClickInterface = new ImageViewPagerAdapter.ItemClickInterface() {
            @Override
            public void itemClick(int position, String imgUrl) {
                getActivity().finish();
            }
        };

        mAdapter.mItemLongClick=new ImageViewPagerAdapter.ItemLongClick(){
            @Override
            public void itemClick(int position, MultiTouchZoomableImageView imageView){
                showPopupWindow(imageView);
            }
        };
        // The jump to the start page happens before the listener is attached, so onPageSelected
        // does not run for it and the title is first written on a later page change.
        mVpShopPhoto.setCurrentItem(mCurrentItemPosition);
        mVpShopPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentItemPosition = position;
                // The int addition runs before string concatenation, so index 0 of a 4-image list
                // shows "1/4".
                setTopTitle(mCurrentItemPosition + 1 + "/" + mlist.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Runs on the main thread when the save-status tag is posted. The dialog dismisses itself
     * after 1000 ms through the fragment's handler.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_save_picture_status")
    public void saveDialog() {
        View layout = getActivity().getLayoutInflater().inflate(R.layout.base_save_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        final AlertDialog dialog = builder.create();
        dialog.setView(layout);
        dialog.show();
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1000);
    }


    /**
     * 本地化图片
     *
     * @param context      context
     * @param bmp          bmp
     * @param picName      picName
     * @return result
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String picName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "store_img");
        // The store_img folder under the external storage root is created on first use.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = picName;
        // The caller's name is used as-is, so saving twice with the same name replaces the earlier
        // file.
        File file = new File(appDir, fileName);
        String path = file.getAbsolutePath();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Written as JPEG at quality 100 whatever the bitmap's origin. A failure here is only
            // printed and does not change the returned result.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result reflects only the media-store insert: it is true unless insertImage throws
        // FileNotFoundException. The scan broadcast that follows is sent either way.
        boolean saveResult = false;
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            saveResult = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        return saveResult;
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            // The list replaces the empty default; position and type fall back to 0 when their
            // keys are missing.
            mlist = getArguments().getStringArrayList("list_entity");
            mtype = getArguments().getInt(IntentConstants.TYPE);
            if (mtype == 1) {
                mIndicator.setVisibility(View.GONE);
            }
            mCurrentItemPosition = getArguments().getInt("position");
        }
    }
}
