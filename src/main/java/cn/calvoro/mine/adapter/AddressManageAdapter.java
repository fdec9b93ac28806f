/*
 * Binds address entries to RecyclerView rows, showing name, phone and address. The default address
 * gets a colored prefix, and a checkbox appears only for items flagged for selection. Row taps are
 * forwarded to mItemClickInterface when a caller has set it.
 */
package cn.calvoro.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.calvoro.R;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.common.RecyclerViewHolder;
import cn.calvoro.protocol.AddressProtocol;
import cn.calvoro.utils.Tools;

import com.apkfuns.logutils.LogUtils;

import java.util.List;

/**
 * 地址适配器。
 */
public class AddressManageAdapter extends BaseRecyclerAdapter<AddressProtocol> {

    /**
     * Holds the same list reference handed to the superclass constructor.
     */
    private List<AddressProtocol> mAddressManageList;
    private String mKeyword;
    /**
     * Public and set directly by the caller; while it is null, row taps do nothing.
     */
    public ItemClickInterface mItemClickInterface;
    /**
     * Only stored and returned through the getter and setter below.
     */
    private OrderItemStatus orderItemResult;

    public interface ItemClickInterface {
        void itemClick(AddressProtocol addressManage);
    }

    public AddressManageAdapter(Context ctx, List<AddressProtocol> list) {
        super(ctx, list);
        this.mAddressManageList = list;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.address_item_layout;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, final AddressProtocol item) {
        if (item != null) {
            TextView userText = holder.getTextView(R.id.tv_user_name);
            userText.setText(item.name);

            TextView phoneText = holder.getTextView(R.id.tv_user_phone);
            phoneText.setText(item.telephone);

            TextView addressText = holder.getTextView(R.id.just_tv_address);
            String label = "[默认]";
            // isDefault 1 puts the label in front, giving "[默认]" followed by the address. It then
            // passes the span 0 to 4, which is the label's length, and color_ff3366 to
            // Tools.setStringLight. isDefault 0 shows the address alone, and other values set no
            // text here.
            switch (item.isDefault) {
                case 0:
                    addressText.setText(item.address);
                    break;
                case 1:
                    addressText.setText(String.format("%s%s", label, item.address));
                    LogUtils.d(label.length());
                    Tools.setStringLight(addressText, 0, label.length()
                            , mContext.getResources().getColor(R.color.color_ff3366));
                    break;
            }

            CheckBox checkBox = (CheckBox) holder.getView(R.id.ck_select);
            // The checkbox shows only in selection mode. Its checked state is set from isSelect on
            // every bind, so a reused row does not keep the previous item's state.
            if (item.isSelectAddress) {
                checkBox.setVisibility(View.VISIBLE);
                if (item.isSelect) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }

            // A new listener is set on each bind, replacing the one left from the row's previous
            // item. It captures the final item for the callback.
            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickInterface != null) {
                        mItemClickInterface.itemClick(item);
                    }
                }
            });
        }
    }

    public OrderItemStatus getOrderItemResult() {
        return orderItemResult;
    }

    public void setOrderItemResult(OrderItemStatus orderItemResult) {
        this.orderItemResult = orderItemResult;
    }

    public interface OrderItemStatus {
        public void orderItemResult(AddressProtocol addressManage);
    }
}
