/*
 * Static helpers shared across the app for toasts, text styling and formatting, reading server
 * JSON replies, confirmation dialogs, and the signed-in user's data. User profile values live in
 * preferences through PreUtils: saveUserInfo writes them after a profile fetch, logout resets
 * them, and getHeadUrl reads back the stored avatar. isLogin and logout both go through the ticket
 * helpers in DataConstant. The emoji filter and the dialog helper report to the user through toast
 * and CommonDialog.
 */
package cn.calvoro.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.protocol.UserProtocol;
import cn.calvoro.widget.CommonDialog;

import com.zalnolix.android.commons.constants.DataConstant;
import com.zalnolix.android.commons.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Tools {

    /**
     * 获取头像地址
     */
    public static String getHeadUrl(){
        // Reads the "head_img" key that saveUserInfo writes and logout clears; a value such as
        // "abc" not ending in ".jpg" becomes "abc_B.jpg".
        String url= PreUtils.getString("head_img","");
        if(!url.endsWith(".jpg")){
            url=url+"_B.jpg";
        }
        return url;
    }

    /**
     * 打印toast
     *
     * @param message toast打印的信息
     */
    public static void toast(String message) {

        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(message))
        {

            ToastUtils.showLongToast(CalvoroUiKIt.sContext,message);

        }
    }

    public static void toast(int mStringId) {
        // The resource id is resolved through the application context held in CalvoroUiKIt.
        ToastUtils.showLongToast(CalvoroUiKIt.sContext,CalvoroUiKIt.sContext.getString(mStringId));
    }


    public static InputFilter  emojiFilter=new InputFilter() {

        // Matches surrogate pairs in two emoji blocks plus the BMP symbol range from U+2600 to
        // U+27FF.
        Pattern emoji=Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]",Pattern.UNICODE_CASE|Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The whole inserted chunk is searched, so pasting "hi😀" drops all of it, not only the
            // emoji.
            Matcher emojiMatcher=emoji.matcher(source);

            //有表情
             if(emojiMatcher.find()){
                 toast("不支持表情输入");
                 // Returning an empty string discards the insertion; returning null below keeps
                 // the input unchanged.
                 return "";
             }

            return null;
        }
    };

    /**
     * Ready for TextView.setFilters, which replaces any filters already set, such as a length
     * limit.
     */
    public static InputFilter[] mInputFilter=new InputFilter[]{emojiFilter};


    public static void setStringLight(TextView mTvMessage,int start,int end,int color)
    {
           CharSequence charSequence=mTvMessage.getText();

        // Copies the current text and its existing spans so the color is added on top of them.
        SpannableString spannableString= new SpannableString(charSequence);

        // start and end must lie within the text, otherwise setSpan throws; unlike setTextBold,
        // nothing here catches that.
        spannableString.setSpan(new ForegroundColorSpan(color),start,end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvMessage.setText(spannableString);
    }



    /**
     * 保留两位小数
     */
    public static String doubleToStr(double d){

        // At least one integer digit and exactly two decimals, so 3.14159 gives "3.14" and 0.5
        // gives "0.50"; rounding is DecimalFormat's default half-even and the decimal separator
        // follows the default locale.
        DecimalFormat format=new DecimalFormat("#####0.00");

       double db=new Double(String.valueOf(d));


        return format.format(db);
    }


    /**
     * 保留7位小数
     */
    public static String doubleToStrMutil(double d){

        // Same scheme with seven decimals, so 1.5 gives "1.5000000".
        DecimalFormat format=new DecimalFormat("#####0.0000000");

        double db=new Double(String.valueOf(d));


        return format.format(db);
    }


    public static boolean isSuccess(String response){
        boolean success=false;

        try
        {
                JSONObject jsonObject=new JSONObject(response);

                // A missing "success" key, malformed JSON, or a value that is not a boolean or
                // "true"/"false" string all leave the result false.
                if(jsonObject.has("success")) {
                    success = jsonObject.getBoolean("success");
                }
        }
        catch(JSONException ex)
        {
            ex.printStackTrace();
        }

      return success;
    }


    public static String getMsg(String response){

        // Falls back to the parse-error text when the reply is not JSON or has no "msg" key.
        String msg= CalvoroConstants.DATA_PARSE_ERRRO;

        try
        {
            JSONObject jsonObject=new JSONObject(response);

            if(jsonObject.has("msg")) {
                 msg= jsonObject.getString("msg");
            }
        }
        catch(JSONException ex)
        {
            ex.printStackTrace();
        }

        return msg;

    }



    /**
     * 判断当前版本是否兼容目标版本的方法
     */
    public static boolean isMethodsCompat(int VersionCode)
    {
   int currentVersion= Build.VERSION.SDK_INT;
		// For example, a device on API 21 passes a check for 19 but fails one for 23.
		return currentVersion >= VersionCode;
    }

    /**
     * Shared by the button listeners below, which dismiss whichever dialog this field holds when
     * clicked.
     */
    private static CommonDialog mDialog;

    /**
     * 对话框
     */
    public static void buildDialog(Context context,String message,final IDialogConfirm iDialogConfirm){
        mDialog = new CommonDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The confirm callback runs before the dialog is dismissed; a null
                        // callback makes the positive button just close it.
                        if(iDialogConfirm!=null)
                        {
                            iDialogConfirm.confirm();
                        }

                     mDialog.dismiss();

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialog.dismiss();
            }
        }).create();
        mDialog.show();

    }


    /**
     * Implemented by callers of buildDialog to act on the positive button.
     */
    public interface IDialogConfirm{

        void confirm();

    }

    public static void setTextBold(TextView view,int start,int end)
    {
        if(view!=null)
        {
            try
            {
                SpannableString spannableString = new SpannableString(view.getText());
                // Exceptions such as an out-of-range start or end are caught and logged, leaving
                // the text unchanged.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start,end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                 view.setText(spannableString);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

    }


    /**
     * 隐藏部分手机号码
     */
    public static String getTelephoneStr(String pNumber){
        String tempTelNum = pNumber;
        // Null, empty and numbers of up to six characters come back unchanged.
        if(!TextUtils.isEmpty(pNumber)&& pNumber.length()>6 ){

            StringBuilder builder=new StringBuilder();

            for(int i=0;i<pNumber.length();i++)
            {
                char c=pNumber.charAt(i);

                // Masks indices 3 to 6, so "13812345678" becomes "138****5678".
                if(i>=3&&i<=6)
                {
                    builder.append('*');

                }
                else
                {
                    builder.append(c);
                }
            }

            tempTelNum=builder.toString();
        }
        return tempTelNum;
    }



    public static String getDistanceStr(String distance){


        String dis="";

        // Empty or "0" means the distance is unknown; any other value must parse as an integer
        // count of meters or parseInt throws.
        if(!TextUtils.isEmpty(distance)&&!distance.equals("0")){

            int tempDis=Integer.parseInt(distance);

            if(tempDis>1000){
                // Locale.CHINA keeps "." as the decimal separator, so "2500" gives "2.5km".
                dis=String.format(Locale.CHINA,"%.1f", (float)tempDis/1000)+"km";
            }else if(tempDis<1000&&tempDis>100){
                // For example, "350" gives "350m"; values of 100 or less fall through to "<100m".
                dis=tempDis+"m";
            }else {
                dis="<100m";
            }

        }else {
            dis= "未知距离";
        }

        return dis;
    }

    /**
     * 删除票据
     */

    public static void logout(Context mContext) {
        // Tickets are cleared first, then every cached profile field is reset: -1 for statuses and
        // order counts, 0 for ids and measurements, empty strings and false elsewhere.
        DataConstant.clearST();
        DataConstant.clearTGT(mContext);
        PreUtils.setInt(CalvoroPreference.realAuth_status, -1);
        PreUtils.setString("head_img", "");
        PreUtils.setString("name", "");
        PreUtils.setBoolean(CalvoroPreference.realAuth, false);
        PreUtils.setInt(CalvoroPreference.gender, -1);
        PreUtils.setString(CalvoroPreference.genderText, "");
        PreUtils.setString(CalvoroPreference.service_telephone, "");
        PreUtils.setString(CalvoroPreference.nickName, "");
        PreUtils.setString(CalvoroPreference.account, "");
        PreUtils.setInt(CalvoroPreference.addressCount, 0);
        PreUtils.setString(CalvoroPreference.telephone, "");
        PreUtils.setInt(CalvoroPreference.user_id, 0);
        PreUtils.setInt(CalvoroPreference.height, 0);
        PreUtils.setInt(CalvoroPreference.weight, 0);
        PreUtils.setInt(CalvoroPreference.bind_time, 0);
        PreUtils.setBoolean(CalvoroPreference.hasBodyData, false);
        PreUtils.setBoolean(CalvoroPreference.payBind, false);
        PreUtils.setBoolean(CalvoroPreference.qqBind, false);
        PreUtils.setBoolean(CalvoroPreference.weixinBind, false);
        PreUtils.setBoolean(CalvoroPreference.bind, false);
        PreUtils.setBoolean(CalvoroPreference.mobBind, false);
        PreUtils.setInt(CalvoroPreference.wait_pay_count, -1);
        PreUtils.setInt(CalvoroPreference.yet_pay_count, -1);
        PreUtils.setInt(CalvoroPreference.wait_evaluate, -1);
        PreUtils.setInt(CalvoroPreference.wait_receiver, -1);
    }

    /***
     * 保存用户信息到sp
     */
    public static void saveUserInfo(UserProtocol mUserProtocol) {
        //保存用户信息
        PreUtils.setPrefString(CalvoroUiKIt.getContext(), "head_img", mUserProtocol.photo);
        // Writes the same "head_img" and "name" keys that getHeadUrl reads and logout clears.
        PreUtils.setPrefString(CalvoroUiKIt.getContext(), "name", mUserProtocol.name);
        PreUtils.setBoolean(CalvoroPreference.realAuth, mUserProtocol.realAuth);
        PreUtils.setInt(CalvoroPreference.gender, mUserProtocol.gender);
        PreUtils.setString(CalvoroPreference.nickName, mUserProtocol.nickName);
        PreUtils.setString(CalvoroPreference.account, mUserProtocol.account);
        PreUtils.setInt(CalvoroPreference.addressCount, mUserProtocol.addressCount);
        PreUtils.setInt(CalvoroPreference.height, mUserProtocol.height);
        PreUtils.setInt(CalvoroPreference.weight, mUserProtocol.weight);
        PreUtils.setBoolean(CalvoroPreference.hasBodyData, mUserProtocol.hasBodyData);
        PreUtils.setBoolean(CalvoroPreference.payBind, mUserProtocol.payBind);
        PreUtils.setBoolean(CalvoroPreference.qqBind, mUserProtocol.qqBind);
        PreUtils.setBoolean(CalvoroPreference.mobBind, mUserProtocol.mobBind);
        PreUtils.setBoolean(CalvoroPreference.weixinBind, mUserProtocol.weixinBind);
        PreUtils.setString(CalvoroPreference.genderText, mUserProtocol.genderText);
        // Telephone, service telephone, auth status, bind time, the general bind flag and the
        // order counts are not written here and keep their previous values.
        PreUtils.setInt(CalvoroPreference.user_id, mUserProtocol.userId);


    }

    /**
     * 判断是否登录
     */
    public static boolean isLogin() {
        // Logged in only when the stored ticket is non-empty and not the literal invalid marker;
        // the ticket is read twice, once per test.
        return !TextUtils.isEmpty(DataConstant.getLocalTGT(CalvoroUiKIt.sContext)) && !DataConstant.getLocalTGT
                (CalvoroUiKIt.sContext).equals("ZALNOLIX-TGT-INVALID");
    }
}
