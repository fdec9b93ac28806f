/*
 * Plain comment-list bean: each getter and setter only reads or writes its field, with no
 * validation or copying, so a returned list is the same object that was set. total is stored on
 * its own and is never derived from the list size. Until a setter runs, the list fields are null
 * and the int fields are 0.
 */
package cn.calvoro.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 功能描述: 设计师留言(评论)列表
 */

public class CommentListProtocol {

    private int total;
    /**
     * May hold fewer entries than total; nothing ties the two together.
     */
    private List<ListEntity> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {
        private String customerName;
        private String photo;
        /**
         * Any value other than 1 or 0 passes through unchecked.
         */
        private int gender;//1-男 0-女
        /**
         * Kept as display text; nothing here parses it.
         */
        private String createDateStr;
        private String content;
        /**
         * Declared as ArrayList rather than List, so a setter caller must supply that concrete
         * type.
         */
        private ArrayList<String> pictureList;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public ArrayList<String> getPictureList() {
            return pictureList;
        }

        public void setPictureList(ArrayList<String> pictureList) {
            this.pictureList = pictureList;
        }
    }
}
