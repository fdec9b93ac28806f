/*
 * Fills six view fields of a MapsFragment from its layout when constructed and clears them on
 * unbind; the target reference kept between the two calls is what lets unbind succeed only once.
 */
package cn.calvoro.maps;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

import com.baidu.mapapi.map.MapView;

public class MapsFragment_ViewBinding<T extends MapsFragment> implements Unbinder {
  protected T target;

  public MapsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // labels that error.
    target.mMapView = finder.findRequiredViewAsType(source, R.id.maps, "field 'mMapView'", MapView.class);
    target.mTextInfo = finder.findRequiredViewAsType(source, R.id.text_Info, "field 'mTextInfo'", TextView.class);
    target.mIvBack = finder.findRequiredViewAsType(source, R.id.maps_back, "field 'mIvBack'", ImageView.class);
    target.mLocationIv = finder.findRequiredViewAsType(source, R.id.location_iv, "field 'mLocationIv'", ImageView.class);
    target.mIvZoomBig = finder.findRequiredViewAsType(source, R.id.iv_zoom_big, "field 'mIvZoomBig'", ImageView.class);
    target.mIvZoomSmall = finder.findRequiredViewAsType(source, R.id.iv_zoom_small, "field 'mIvZoomSmall'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mTextInfo = null;
    target.mIvBack = null;
    target.mLocationIv = null;
    target.mIvZoomBig = null;
    target.mIvZoomSmall = null;

    this.target = null;
  }
}
