/*
 * Fetches one page of rank-number applications for a target and a period and reports it to
 * RoundView. findRankNumberApply posts the target id, period number, limit and offset with
 * AppNetUtils.post. It parses the reply into a RoundProtocol with GsonUtils, and every callback
 * checks getView() for null before reporting.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.view.RoundView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.RoundProtocol;
import cn.calvoro.utils.GsonUtils;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class RoundPresenter extends BasePresenter<RoundView> {
    public void findRankNumberApply(Context mContext, final String targetRankNumberId,
                                    final String periodNum, final String limit, final String offset) {
        // The paging values are passed through as strings without parsing, so a non-numeric limit
        // or offset is sent unchanged.
        Map<String, String> param = new HashMap<>();
        param.put("targetRankNumberId", targetRankNumberId);
        param.put("periodNum", periodNum);
        param.put("limit", limit);
        param.put("offset", offset);
        String url = "https://app.outfitter.example/app/v1/queue/find-rank-number-apply";
        AppNetUtils.post(mContext, url, param, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null)
                    getView().tgtInvalid(msg);
            }

            @Override
            public void success(String result) {
                super.success(result);
                LogUtils.d(result);
                if (getView() != null) {
                    // Any exception, whether from parsing or from the view's handler inside the
                    // try, becomes a failure with DATA_PARSE_ERRRO. Unlike RankPresenter, no stack
                    // trace is printed.
                    try {
                        RoundProtocol roundProtocol = GsonUtils.from(result, RoundProtocol.class);
                        getView().findRankNumberApply(true, "", roundProtocol);
                    } catch (Exception e) {
                        getView().findRankNumberApply(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override
            public void failure(String errorCode, String msg) {
                super.failure(errorCode, msg);
                LogUtils.d(msg);
                if (getView() != null)
                    getView().findRankNumberApply(false, msg, null);
            }
        });
    }
}
