/*
 * Lets the user pick a category and one of its child categories on two linked wheels, and reports
 * the choice through SelectInterface. addData fills the first wheel from category names and
 * rebuilds the second, and turning the first wheel rebuilds the second from the selected
 * category's children. Confirm dismisses the dialog and then passes the first-level name, the
 * child name and the child id.
 */
package cn.calvoro.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.calvoro.R;
import cn.calvoro.protocol.OrderCategory;
import cn.calvoro.widget.wheel_widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服装品类两级滚轮选择框(一级品类、二级品类)
 */
public class OrderCategoryWheelDialog extends Dialog {

    public interface SelectInterface {
        void selectCategory(String first, String second, int id);
    }

    public SelectInterface mSelectInterface;

    private List<OrderCategory> mCategories = new ArrayList<>();
    private List<OrderCategory.ChildCategoryListEntity> mChildren = new ArrayList<>();
    private WheelView mFirstWheel;
    private WheelView mSecondWheel;

    public OrderCategoryWheelDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_wheel);
        mFirstWheel = (WheelView) findViewById(R.id.wv_wheel_first);
        mSecondWheel = (WheelView) findViewById(R.id.wv_wheel_second);
        // The shared layout has three wheels; only two levels are used here.
        findViewById(R.id.wv_wheel_third).setVisibility(View.GONE);
        mFirstWheel.addChangingListener((wheel, oldValue, newValue) -> updateChildren());
        findViewById(R.id.tv_wheel_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_wheel_confirm).setOnClickListener(v -> {
            dismiss();
            // No callback is made when the selected category has no children, since there is no
            // child id to report.
            if (mSelectInterface != null && !mChildren.isEmpty()) {
                OrderCategory.ChildCategoryListEntity child = mChildren.get(mSecondWheel.getCurrentItem());
                mSelectInterface.selectCategory(mCategories.get(mFirstWheel.getCurrentItem()).name, child.name, child.id);
            }
        });
    }

    /** 设置品类数据 */
    public void addData(List<OrderCategory> categories) {
        // null is treated as an empty list, which leaves both wheels empty.
        mCategories = categories != null ? categories : new ArrayList<OrderCategory>();
        List<String> names = new ArrayList<>();
        for (OrderCategory category : mCategories) {
            names.add(category.name);
        }
        mFirstWheel.setViewAdapter(new BodyDataPopWindow.ArrayWheelAdapter(names));
        updateChildren();
    }

    private void updateChildren() {
        mChildren = new ArrayList<>();
        if (!mCategories.isEmpty() && mCategories.get(mFirstWheel.getCurrentItem()).childCategoryList != null) {
            // Uses the category's own list rather than a copy, so the second wheel shows exactly
            // the stored children; null children give an empty wheel.
            mChildren = mCategories.get(mFirstWheel.getCurrentItem()).childCategoryList;
        }
        List<String> names = new ArrayList<>();
        for (OrderCategory.ChildCategoryListEntity child : mChildren) {
            names.add(child.name);
        }
        mSecondWheel.setViewAdapter(new BodyDataPopWindow.ArrayWheelAdapter(names));
    }
}
