/*
 * Nearby store response: a read-only list of store items. Only the nested item is Serializable, so
 * a single store can be serialized but the outer response cannot.
 */
package cn.calvoro.protocol;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 功能描述: 附近门店列表
 */

public class StoreListProtocol {

    /**
     * Null when the response carries no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String coverImage;
        /**
         * Plain int; no range is enforced here.
         */
        private int score;
        private int totalOrderCount;//成交量
        /**
         * Raw int from the data; its unit is not set by this class.
         */
        private int distance;
        /**
         * Other values pass through unchecked.
         */
        private int status;//1-已建成 0-建设中
        /**
         * Coordinates arrive as strings and must be parsed before any numeric use.
         */
        private String latitude;
        private String longitude;
        /**
         * May be null when absent.
         */
        private List<String> newDesignerPhotoList;//入驻设计师头像

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public int getScore() {
            return score;
        }

        public int getTotalOrderCount() {
            return totalOrderCount;
        }

        public int getDistance() {
            return distance;
        }

        public int getStatus() {
            return status;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public List<String> getNewDesignerPhotoList() {
            return newDesignerPhotoList;
        }
    }
}
