// Stand-in for the Baidu location SDK's LocationClientOption: keeps the options the app sets; they change nothing here.
package com.baidu.location;

public class LocationClientOption {
    /**
     * Only Battery_Saving exists here; the Baidu SDK also offers high-accuracy and device-sensors
     * modes.
     */
    public enum LocationMode {
        Battery_Saving
    }

    private boolean openGps;
    private boolean needPoiList;
    private String coorType;
    private int scanSpan;
    private boolean needAddress;
    private boolean locationNotify;
    private boolean needLocationDescribe;
    private boolean ignoreCacheException;
    private LocationMode locationMode;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        this.needPoiList = need;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean need) {
        this.needAddress = need;
    }

    public void setLocationNotify(boolean notify) {
        this.locationNotify = notify;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        this.needLocationDescribe = need;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        this.ignoreCacheException = ignore;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }
}
