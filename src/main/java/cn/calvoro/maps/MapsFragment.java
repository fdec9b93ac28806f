/*
 * Shows a list of stores as markers on a Baidu map centred on the device's position, and opens a
 * bottom popup with a store's details when its marker is tapped. The store list travels through
 * the fragment arguments: newInstance writes it and parseIntent reads it back. initData configures
 * the map and starts the location client. Each fix in MyLocationListener updates the address text,
 * recentres the map and, while mMarkerList is empty, adds the store markers. A tapped marker gets
 * a highlight icon that is restored when its MapPopWindow closes, and map taps, touches and back
 * presses close that popup.
 */
package cn.calvoro.maps;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.BaseActivity;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.protocol.StoreListProtocol;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.view.MapPopWindow;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zalnolix.android.commons.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the geocoder callbacks so that geographyEncode can register this fragment as the
 * GeoCoder listener.
 */
public class MapsFragment extends BaseFragment implements OnGetGeoCoderResultListener {

    /**
     * These views are injected by ButterKnife in onCreateView and are null until then.
     */
    @BindView(R.id.maps)
    MapView mMapView;
    @BindView(R.id.text_Info)
    TextView mTextInfo;
    @BindView(R.id.maps_back)
    ImageView mIvBack;
    @BindView(R.id.location_iv)
    ImageView mLocationIv;
    @BindView(R.id.iv_zoom_big)
    ImageView mIvZoomBig;
    @BindView(R.id.iv_zoom_small)
    ImageView mIvZoomSmall;
    /**
     * Taken from mMapView in initData, so every map, marker and location callback relies on
     * initData having run first.
     */
    private BaiduMap mBaiduMap;
    private LatLng newLatLng;
    /**
     * Holds the most recent location fix, written by MyLocationListener.
     */
    private LatLng currentLatLng;
    //定位接口
    private LocationClient mLocClient;
    //定位结果监听
    public MyLocationListener mListener = new MyLocationListener();
    /**
     * The tapped marker and its icon from before the highlight; the popup's dismiss listener reads
     * both to restore that icon.
     */
    private Marker mMarker;
    /**
     * Markers created by initOverlay; while it is empty the next location fix adds markers, and
     * clearOverlay empties it.
     */
    private List<Marker> mMarkerList = new ArrayList<>();
    private GeoCoder mSearch = null; // 搜索模块
    private List<BitmapDescriptor> mDescriptorList = new ArrayList<>();
    private BitmapDescriptor mBitmapDescriptor;
    private MapPopWindow mMapPopWindow;
    private static final int paddingLeft = 0;
    private static final int paddingRight = 0;
    private static final int paddingTop = 0;
    /**
     * Height of the bottom view, used both as the map's bottom padding and as the view's layout
     * height.
     */
    private int paddingBottom;
    private View mBottomView;
    private int mImgae;

    private ArrayList<StoreListProtocol.DataBean> mStoreList = new ArrayList<>();

    /**
     * The list is stored under the key "store_data_bean_list", which parseIntent must read back
     * with the same key.
     */
    public static MapsFragment newInstance(ArrayList<StoreListProtocol.DataBean> storeData) {
        Bundle dataBundle = new Bundle();
        dataBundle.putSerializable("store_data_bean_list", storeData);
        MapsFragment mapsFragment = new MapsFragment();
        //fragment中带有Bundle
        mapsFragment.setArguments(dataBundle);
        return mapsFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        mBaseActivity = (BaseActivity) getActivity();
        init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_maps_layout, container, false);
        // Binding happens here because onCreateView runs before onActivityCreated, so the views
        // exist when init() runs.
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // If the fragment was not built through newInstance, getArguments() returns null and this
        // line throws a NullPointerException.
        mStoreList = (ArrayList<StoreListProtocol.DataBean>) getArguments().getSerializable("store_data_bean_list");
    }


    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow asks the host activity to remove this fragment.
                mBaseActivity.removeFragment();
            }
        });
    }

    @Override
    protected void initData() {
        //获取地图控制器
        mBaiduMap = mMapView.getMap();
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //移除地图自带的子控件
        mMapView.removeViewAt(1);
        //隐藏缩放刻度
        mMapView.showScaleControl(false);
        //隐藏缩放控件
        mMapView.showZoomControls(false);
        // Zoom is limited to levels 3 to 21, and the zoom buttons in initView compare against
        // these same limits.
        mBaiduMap.setMaxAndMinZoomLevel(21, 3);
        //声明LocationClient类，配置定位SDK参数
        mLocClient = new LocationClient(getActivity());
        //设置监听
        mLocClient.registerLocationListener(mListener);
        //设置定位参数
        LocationClientOption option = setLocationOption();
        // The listener is registered before start() so the first fix already reaches mListener.
        mLocClient.setLocOption(option);
        //开启定位
        mLocClient.start();
        mBaiduMap.setMyLocationEnabled(true);
        // A plain map tap closes the store popup; onMapPoiClick returns false and does nothing
        // else.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                dismissPopWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                dismissPopWindow();
            }
        });
    }

    /**
     * 设置定位参数
     */
    private LocationClientOption setLocationOption() {
        // Requests bd09ll coordinates, the Baidu map's own system, so fixes can be passed straight
        // into LatLng for recentring. It also asks for an address, which MyLocationListener shows
        // in mTextInfo.
        LocationClientOption option = new LocationClientOption();
        //打开GPS
        option.setOpenGps(true);
        //设置是否需要POI列表
        option.setIsNeedLocationPoiList(true);
        //可选，设置返回经纬度坐标类型，默认gcj02
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔，int类型，单位ms  如果设置为0，则代表单次定位，即仅定位一次，默认为0,如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(1);
        //设置是否需要地址信息
        option.setIsNeedAddress(true);
        //是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.SetIgnoreCacheException(false);
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        return option;
    }

    /**
     * 关闭泡泡
     */
    private void dismissPopWindow() {
        // Can be called at any time: it does nothing when no popup exists or the popup is already
        // hidden.
        if (mMapPopWindow != null && mMapPopWindow.isShowing()) {
            mMapPopWindow.dismiss();
        }
    }

    /**
     * 添加标记点
     */
    private void initOverlay() {
        //定义Marker坐标点
        for (StoreListProtocol.DataBean data : mStoreList) {
            // Status 1 gets the ic_overlay icon, and every other status gets ic_overlay_nomal.
            int status = data.getStatus();
            BitmapDescriptor bd = BitmapDescriptorFactory.fromResource((
                    status == 1 ? R.mipmap.ic_overlay :
                            R.mipmap.ic_overlay_nomal));
            // The coordinates are strings; a null or non-numeric value throws here and stops the
            // loop, but markers already added stay on the map.
            LatLng point = new LatLng(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()));
            // An anchor of (0.5, 0.5) centres the icon on the store's point instead of placing its
            // bottom edge there.
            MarkerOptions markerOptions = new MarkerOptions().position(point).icon(bd).perspective(false)
                    .anchor(0.5f, 0.5f)
                    .rotate(0)
                    .zIndex(7);
            Bundle bundle = new Bundle();
            // The store id travels with the marker so the click handler can find the matching
            // store bean again.
            bundle.putInt("store_id", data.getId());
            markerOptions.extraInfo(bundle);
            markerOptions.animateType(MarkerOptions.MarkerAnimateType.none);
            //在地图上添加Marker，并显示
            Marker overLay = (Marker) mBaiduMap.addOverlay(markerOptions);
            mMarkerList.add(overLay);
        }
        //设置点击监听事件。
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                mMarker = marker;
                // The original icon is saved before the swap on the next line, so it can be put
                // back when the popup is dismissed.
                mBitmapDescriptor = mMarker.getIcon();
                //更改点击的icon
                mMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_logo_mas));
                if (mMarkerList != null && mMarkerList.size() > 0) {
                    for (int i = 0; i < mMarkerList.size(); i++) {
                        // Compares by reference, so a popup opens only for markers that
                        // initOverlay created.
                        if (marker == mMarkerList.get(i)) {
                            int statusSize = mStoreList.size();
                            int id = marker.getExtraInfo().getInt("store_id");
                            //根据storeId找到对应的数据
                            StoreListProtocol.DataBean clickDataBean = null;
                            // Linear search by id, where the first matching store wins. If none
                            // matches, clickDataBean stays null and the popup opens without
                            // updateView.
                            for (int sIndex = 0; sIndex < statusSize; sIndex++) {
                                if (id == mStoreList.get(sIndex).getId()) {
                                    //找到了，退出循环
                                    clickDataBean = mStoreList.get(sIndex);
                                    break;
                                }
                            }
                            // Closes any earlier popup before a new one is created, so at most one
                            // is shown.
                            dismissPopWindow();
                            mMapPopWindow = new MapPopWindow(getActivity());
                            // The listener reads the shared fields when the popup is dismissed, so
                            // it acts on whichever marker is stored at that moment.
                            mMapPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    if (mBitmapDescriptor != null && mMarker != null) {
                                        mMarker.setIcon(mBitmapDescriptor);
                                    }
                                }
                            });
                            mMapPopWindow.setAnimationStyle(R.style.bottom_to_top_animation);
                            mMapPopWindow.showAtLocation(mMapView,Gravity.BOTTOM, 0, 0  );
                            //更新pop的内容
                            if (clickDataBean != null) {
                                mMapPopWindow.updateView(clickDataBean);
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // If a popup is showing, the back press only closes it and reports it as handled.
        // Otherwise the whole host activity is finished and false is returned.
        if (mMapPopWindow != null && mMapPopWindow.isShowing()) {
            mMapPopWindow.dismiss();
            return true;
        } else {
            getActivity().finish();
            return false;
        }
    }

    private void handleMarker(Marker overLay) {

        // The marker layout is inflated with no parent, and its height becomes the map's bottom
        // padding before addBottomView attaches it.
        mBottomView = View.inflate(getActivity(), R.layout.layout_marker, null);
        paddingBottom = mBottomView.getMeasuredHeight();
        mBaiduMap.setViewPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        addBottomView();
    }

    /**
     * Needs mBottomView and paddingBottom from handleMarker. mMapView's width and height are 0
     * until the map has been laid out.
     */
    public void addBottomView() {
        // 准备 LayoutParams 参数
        MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
        builder.layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode);
        builder.width(mMapView.getWidth());
        ToastUtils.showLongToast(getActivity(), "" + paddingBottom);
        builder.height(paddingBottom);
        // The point (0, map height) places the view at the map's bottom-left corner in absolute
        // mode.
        builder.point(new Point(0, mMapView.getHeight()));

        builder.align(1, 16);
        mMapView.addView(mBottomView, builder.build());
    }

    @Override
    protected void initView() {
        //当前位置
        mLocationIv.setOnClickListener(new View.OnClickListener() {
            // requestLocation delivers a fresh fix to MyLocationListener, which recentres the map
            // on it.
            @Override
            public void onClick(View v) {
                //再次请求
                mLocClient.requestLocation();
            }
        });
        mIvZoomBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises the zoom by one level: 18 becomes 19. At 21, the maximum set in initData,
                // a toast is shown instead.
                float mCurrentZoom = mMapView.getMap().getMapStatus().zoom;
                if (mCurrentZoom < mMapView.getMap().getMaxZoomLevel()) {
                    mMapView.getMap().setMapStatus(
                            MapStatusUpdateFactory.zoomTo(++mCurrentZoom));
                } else {
                    Tools.toast("已达到最大缩放级别");
                }
            }
        });
        mIvZoomSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers the zoom by one level: 18 becomes 17. At 3, the minimum set in initData,
                // a toast is shown instead.
                float mCurrentZoom = mMapView.getMap().getMapStatus().zoom;
                if (mCurrentZoom > mMapView.getMap().getMinZoomLevel()) {
                    mMapView.getMap().setMapStatus(
                            MapStatusUpdateFactory.zoomTo(--mCurrentZoom));
                } else {
                    Tools.toast("已达到最小缩放级别");
                }
            }
        });
    }

    /**
     * 地理编码
     */
    private void geographyEncode() {
        // 创建地理编码检索实例
        mSearch = GeoCoder.newInstance();
        // 设置地理编码检索监听者
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result or any error code leads to a single toast, and the map is left unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            // 详情请查看{@link GeoCodeResult}
            ToastUtils.showLongToast(getActivity(), "抱歉，未能找到结果");
        } else {
            // Clears every overlay on the map, store markers included, then marks the geocoded
            // location and centres the map on it.
            mBaiduMap.clear();
            result.getAddress();//详细地址
            mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher_live)));
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
        }
    }

    /**
     * Reverse geocoding results are ignored.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    }

    /**
     * 清除所有Overlay
     */
    public void clearOverlay() {
        // Emptying the list as well as the map lets the next location fix add the store markers
        // again through initOverlay.
        mBaiduMap.clear();
        mMarkerList.clear();
    }

    /**
     * 百度地图定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // mMapView is null after onDestroyView, so fixes that arrive late are dropped here.
            if (bdLocation == null || mMapView == null) {
                return;
            }
            //设置定位数据
            //获取经纬度信息
            MyLocationData locData = new MyLocationData.Builder()
                    //设置精度信息
                    .accuracy(bdLocation.getRadius())
                            //选定方向
                    .direction(100)
                    .latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            //打开定位图
            mBaiduMap.setMyLocationEnabled(true);
            //设置定位图部分属性信息
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_geo);
            MyLocationConfiguration config = new MyLocationConfiguration(
                    //更改图标
                    null, true, mCurrentMarker);
            mBaiduMap.setMyLocationConfigeration(config);
            if (bdLocation.getAddrStr() != null && bdLocation.getAddrStr() != null) {
                //详细地址，去掉"中国"前缀
                String address = bdLocation.getAddrStr();
                // Example: "中国X" splits into "" and "X", so X is shown. Without that prefix the
                // split has length 1 and the full address is kept.
                String[] split = address.split("中国");
                if (split.length > 1) {
                    address = split[1];
                }
                mTextInfo.setText(address);
            }
            //纬度
            double antitudeLatitude = bdLocation.getLatitude();
            //经度
            double antitudeLongitude = bdLocation.getLongitude();
            //跟踪展示当前位置
            LatLng ll = new LatLng(antitudeLatitude, antitudeLongitude);
            currentLatLng = new LatLng(antitudeLatitude, antitudeLongitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            // Every fix recentres the map at zoom 18, which overrides any pan or zoom the user has
            // made since.
            builder.target(ll).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            //调用标记点
            if (mMarkerList.isEmpty()) {
                initOverlay();
            }
        }

        public void onReceivePoi(BDLocation bdLocation) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the fragment's lifecycle to MapView, as the map SDK requires; onResume does the
        // same.
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onDestroyView() {
        // 退出时销毁定位
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        //清除Overlay
        clearOverlay();
        super.onDestroyView();
    }

}
