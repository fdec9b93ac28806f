/*
 * Gson target for the update-check reply: a success flag, an error message, and version details
 * that include a download link and a must-update flag.
 */
package cn.calvoro.utils.download;

public class VersionProtocol {

    public String errorMsg;
    public boolean success;

    public DataEntity data;

    public VersionProtocol(String mErrorMsg, boolean mSuccess, VersionProtocol.DataEntity mData) {
        this.errorMsg = mErrorMsg;
        this.success = mSuccess;
        this.data = mData;

    }



    public static class DataEntity {
        public String version_name;    // 版本
        public String version_desc;
        public String download_link;
        public String random_num;
        public boolean must_update;
    }

}
