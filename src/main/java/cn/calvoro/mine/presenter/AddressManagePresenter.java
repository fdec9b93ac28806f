/*
 * Manages a customer's shipping addresses: it lists, adds, updates, deletes and sets a default
 * address, and fetches the full area table. Each public method builds a form map, sends it through
 * AppNetUtils to one endpoint, and routes the reply to the attached AddressManageView through an
 * anonymous CalvoroCallBack. Every callback runs the superclass handler first and then checks
 * getView() for null, because the screen may be gone when the reply arrives. Replies count as
 * successful either when they parse into a list of AddressProtocol or when Tools.isSuccess accepts
 * them. Adding an address also raises a counter stored through PreUtils.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.view.AddressManageView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.AddressProtocol;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Methods that call getView().progressShow() before sending need a view attached at call time,
 * because that first call has no null check. Their callbacks then close the spinner on every path
 * where the view still exists.
 */
public class AddressManagePresenter extends BasePresenter<AddressManageView> {

    public void findCustomerAddressList(Context context) {

        // Shown before the request goes out; tgtInvalid, success and failure below each dismiss it
        // when the view remains.
        getView().progressShow();

        String url = "https://app.fitting.example/app/v1/customer/my-address";

        // Sent empty: the list request itself carries no form fields.
        HashMap<String, String> parames = new HashMap<>();


        AppNetUtils.post(context, url, parames, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                LogUtils.d(message);
                if (getView() != null) {
                    getView().progressDismiss();
                    try {
                        // The anonymous TypeToken subclass keeps the generic type
                        // ArrayList<AddressProtocol>, which erasure would otherwise drop. With it,
                        // Gson builds AddressProtocol elements rather than generic maps.
                        Type type = new TypeToken<ArrayList<AddressProtocol>>() {
                        }.getType();
                        List<AddressProtocol> addressProtocols = GsonUtils.getGson().fromJson(message, type);
                        // Gson returns null instead of throwing for an empty body, so that case is
                        // reported as a parse error. A body of "[]" parses to an empty list and
                        // still counts as success with zero addresses.
                        if (addressProtocols != null) {
                            getView().findCustomerAddressList(true, null, addressProtocols);
                        } else {
                            getView().findCustomerAddressList(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                        }
                    } catch (Exception e) {
                        // Any exception, such as a JSON object arriving where an array is
                        // expected, gives the same parse-error result as the null case.
                        getView().findCustomerAddressList(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }

                }
            }

            @Override
            public void failure(String code, String msg) {
                super.failure(code, msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    // The server's msg becomes the error text and the list is null; the code
                    // argument is not passed on.
                    getView().findCustomerAddressList(false, msg, null);
                }
            }
        });
    }


    /**
     * Shows no spinner. All eight fields go into the map as given, including isDefault as a
     * string, and the map is sent with postAll.
     */
    public void addCustomerAddress(Context context, String name, String telephone, String postcode,
                                   String provinceName, String cityName, String districtName, String address, String isDefault) {

        HashMap<String, String> parames = new HashMap<>();
        parames.put("name", name);
        parames.put("telephone", telephone);
        parames.put("postcode", postcode);
        parames.put("provinceName", provinceName);
        parames.put("cityName", cityName);
        parames.put("districtName", districtName);
        parames.put("address", address);
        parames.put("isDefault", isDefault);

        String url = "https://app.fitting.example/app/v1/customer/add-address";

        AppNetUtils.postAll(context, url, parames, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                if (getView() != null) {
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void failure(String code, String msg) {
                // The view is told first, then the toast runs outside the null check, so the
                // message still shows after the screen has closed.
                super.failure(code, msg);
                if (getView() != null) {
                    getView().addCustomerAddress(false, msg, null);
                }
                Tools.toast(Tools.getMsg(msg));
            }

            @Override
            public void success(String message) {
                super.success(message);
                LogUtils.d(message);
                if (getView() != null) {
                    // Tools.isSuccess decides the outcome from the reply body. The view gets the
                    // text from Tools.getMsg either way.
                    if (Tools.isSuccess(message)) {
                        getView().addCustomerAddress(true, Tools.getMsg(message), null);
                        //更新sp关于address的记录
                        int numers = PreUtils.getInt(CalvoroPreference.addressCount, 0);
                        // Read, increment, write: with no stored count the default 0 becomes 1,
                        // and a stored 3 becomes 4. Only successful adds change the count, and
                        // only while the view is attached, because this code sits inside the null
                        // check.
                        numers += 1;
                        PreUtils.setInt(CalvoroPreference.addressCount, numers);
                    } else {
                        getView().addCustomerAddress(false, Tools.getMsg(message), null);
                    }
                    // This toast sits inside the view check, unlike the one in the failure path
                    // above.
                    Tools.toast(Tools.getMsg(message));
                }
            }
        });
    }


    /**
     * Takes the same fields as addCustomerAddress plus addressId, which names the record the
     * update applies to.
     */
    public void updateCustomerAddress(Context context, String name, String telephone, String postcode,
                                      String provinceName, String cityName, String districtName, String address, String isDefault, String addressId) {

        HashMap<String, String> parames = new HashMap<>();
        parames.put("name", name);
        parames.put("telephone", telephone);
        parames.put("postcode", postcode);
        parames.put("provinceName", provinceName);
        parames.put("cityName", cityName);
        parames.put("districtName", districtName);
        parames.put("address", address);
        parames.put("isDefault", isDefault);
        parames.put("addressId", addressId);

        // The spinner is shown only after the map is built, just before sending.
        getView().progressShow();

        String url = "https://app.fitting.example/app/v1/customer/update-address";

        AppNetUtils.postAll(context, url, parames, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                if (getView() != null) {
                    getView().progressDismiss();
                    // The toast runs before the outcome is decided, so both success and rejection
                    // show the server's message.
                    Tools.toast(Tools.getMsg(message));
                    if (Tools.isSuccess(message)) {
                        getView().updateCustomerAddress(true, Tools.getMsg(message), null);
                    } else {
                        getView().updateCustomerAddress(false, Tools.getMsg(message), null);
                    }
                }
            }

            @Override
            public void failure(String code, String msg) {
                super.failure(code, msg);
                // On failure the raw msg is shown as it is, without Tools.getMsg, and before the
                // view check.
                Tools.toast(msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().updateCustomerAddress(false, msg, null);
                }
            }
        });

    }


    /**
     * Only the address id is sent.
     */
    public void deleteAddress(Context context, String addressId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("addressId", addressId);

        getView().progressShow();

        String url = "https://app.fitting.example/app/v1/customer/delete-address";
        AppNetUtils.postAll(context, url, map, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                // Unlike the other tgtInvalid handlers, this one also shows and logs the message
                // before the view check.
                Tools.toast(message);
                LogUtils.d(message);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                LogUtils.d(message);
                if (getView() != null) {
                    getView().progressDismiss();
                    // Rejection inside a well-formed reply is reported as false with the server's
                    // message, the same shape as a transport failure.
                    if (Tools.isSuccess(message)) {
                        getView().deleteAddress(true, Tools.getMsg(message), null);
                    } else {
                        getView().deleteAddress(false, Tools.getMsg(message), null);
                    }
                }
            }

            @Override
            public void failure(String code, String msg) {
                super.failure(code, msg);
                Tools.toast(msg);
                LogUtils.d(msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().deleteAddress(false, msg, null);
                }
            }
        });
    }


    /**
     * Calls a different host from the address endpoints and sends no parameters.
     */
    public void getAllAreaInfo(Context context) {
        getView().progressShow();
        String url = "http://api.areas.example/area/getAllAreaInfo";

        HashMap<String, String> parames = new HashMap<>();
        AppNetUtils.post(context, url, parames, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                Tools.toast(message);
                LogUtils.d(message);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                LogUtils.d(message);
                if (getView() != null) {
                    getView().progressDismiss();
                    // The raw body is passed through unparsed in the message slot. The third
                    // argument is "" on success but null on failure, so the view can't rely on it
                    // being non-null.
                    getView().getAreaInfo(true, message, "");
                }
            }

            @Override
            public void failure(String code, String msg) {
                super.failure(code, msg);
                LogUtils.d(msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().getAreaInfo(false, msg, null);
                }
            }
        });
    }


    public void getCustomerDefaultAddress(Context context) {
        getView().progressShow();
        String url = "https://app.fitting.example/app/v1/customer/get-default-address";

        HashMap<String, String> parames = new HashMap<>();

        AppNetUtils.post(context, url, parames, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                LogUtils.d(message);
                if (getView() != null) {
                    getView().progressDismiss();
                }
            }

            @Override
            public void failure(String code, String msg) {
                super.failure(code, msg);
                Tools.toast(msg);
                LogUtils.d(msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    // Reports false with the server message and no data. The toast above is shown
                    // even when the view is gone.
                    getView().getCustomerDefaultAddress(false, msg, null);
                }
            }
        });
    }


    /**
     * Shows no spinner and uses post rather than postAll, sending only the address id.
     */
    public void setCustomerDefaultAddress(Context context, String addressId) {

        HashMap<String, String> parames = new HashMap<>();
        parames.put("addressId", addressId);

        String url = "https://app.fitting.example/app/v1/customer/set-default-address";

        AppNetUtils.post(context, url, parames, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                if (getView() != null) {
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                if (getView() != null) {

                }
            }

            @Override
            public void failure(String code, String msg) {
                super.failure(code, msg);
                Tools.toast(msg);
                if (getView() != null) {
                    // Unlike the other result methods, this view call takes no data argument, only
                    // the flag and message.
                    getView().setCustomerDefaultAddress(false, msg);
                }
            }
        });
    }
}
