/*
 * Requests a set of runtime permissions in a dedicated activity and hands the outcome back to the
 * caller as a result code. A caller uses startActivityForResult, which packs the permissions into
 * an Intent extra. onCreate reads them and asks the system, and onRequestPermissionsResult turns
 * the grant array into 0 or 1 and then finishes.
 */
package cn.calvoro.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * describe: 申请传入的权限，结果以 resultCode 返回：0 全部授权，1 有权限被拒绝
 */
public class PermissionsActivity extends Activity {

    private static final int PERMISSIONS_GRANTED = 0;
    private static final int PERMISSIONS_DENIED = 1;
    /**
     * Request code for the system permission prompt; it is separate from the caller's requestCode,
     * which only routes the final result back to the calling activity.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "cn.calvoro.permission.extra_permission";

    /**
     * 启动权限申请页，结果回到 activity 的 onActivityResult(requestCode, ...)
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated from saved state, so the prompt isn't raised a
        // second time.
        if (savedInstanceState == null) {
            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            setResult(allGranted(grantResults) ? PERMISSIONS_GRANTED : PERMISSIONS_DENIED);
            finish();
        }
    }

    private boolean allGranted(int[] grantResults) {
        // An empty array counts as denied rather than vacuously all granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
