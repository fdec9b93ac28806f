// Stand-in for the Baidu location SDK's LocationClient: there is no positioning here. start()/requestLocation() report,
// on the main thread shortly after, the position set through setMockLocation (by the start-up or a test); none if unset.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation sLocation;

    private final Context mContext;
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption;
    private boolean mStarted;

    /** The position every client reports from now on (null: none). */
    public static void setMockLocation(double latitude, double longitude, String address) {
        sLocation = new BDLocation(latitude, longitude, 0f, address);
    }

    public static void clearMockLocation() {
        sLocation = null;
    }

    public LocationClient(Context context) {
        mContext = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mStarted = true;
        report();
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void requestLocation() {
        if (mStarted) {
            report();
        }
    }

    private void report() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = sLocation;
                if (!mStarted || location == null) {
                    return;
                }
                for (BDLocationListener l : new ArrayList<>(mListeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }
}
