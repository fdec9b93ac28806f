/*
 * Drawer listener that only acts when the drawer opens; the other callbacks do nothing.
 */
package cn.calvoro.utils;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * describe: 侧滑菜单监听：打开后让菜单消费点击，避免点击穿透到下面的页面
 */
public class DrawerListener implements DrawerLayout.DrawerListener {

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // A clickable drawer consumes touches, so taps do not reach the views below it.
        drawerView.setClickable(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
