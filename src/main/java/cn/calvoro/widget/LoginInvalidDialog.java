/*
 * Alert-dialog builder that cannot be cancelled and has a single button, which clears the stored
 * ST and TGT through DataConstant and then opens the login activity.
 */
package cn.calvoro.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.calvoro.LoginModuleActivity;
import cn.calvoro.R;

import com.zalnolix.android.commons.constants.DataConstant;

public class LoginInvalidDialog extends AlertDialog.Builder {

    public LoginInvalidDialog(Context context) {
        super(context, R.style.style_dialog_title_center);
        setTitle("身份令牌过期");
        // With cancelling off, the dialog can only be closed with the button, so it always ends
        // with the tokens cleared.
        setCancelable(false);
        setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                okClick();
            }
        });
    }

    public void okClick(){
        // The context check covers both clearing and navigation, so neither runs without a
        // context.
        if (getContext()!=null){
            DataConstant.clearST();
            DataConstant.clearTGT(getContext());
            getContext().startActivity(new Intent(getContext(), LoginModuleActivity.class));
        }
    }
}
