/*
 * Lists the ID document types a user may verify with. Each type carries its own validation pattern
 * and the photos it requires, and each photo is identified by id and labelled by name.
 */
package cn.calvoro.protocol;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 功能描述: 当前可用的证件类型
 */

public class CertifyTypesProtocol implements Serializable {

    public List<ListEntity> list;

    public static class ListEntity {
        /**
         * pictures : [{"id":"a221a6740eb64b30892169e9e1ed2129","name":"身份证正面"},{"id":"8a5c9fa4cb1a4468ad04918aa80e9ea7","name":"身份证反面"},{"id":"c1dea4717ae743f2a618885aa80b7226","name":"手持身份证"}]
         * name : 身份证
         * type : idcard
         * regex : (^[0-9]{6}[0-9]{4}2[0-9]{3}[0-9]{2}0[1-9]{1}1[0-9]{2}[xX]{1})|(^[0-9]{6}[0-9]{2}02[0-9]{3}[0-9]{2}[0-9]{2}[xX0-9]{1})
         */

        public String name;
        public String type;//证件类型
        public String regex;//证件类型正则
        /**
         * The number of entries here sets how many images that document type asks for.
         */
        public List<PicturesEntity> pictures;

        public static class PicturesEntity {
            /**
             * id : a221a6740eb64b30892169e9e1ed2129
             * name : 身份证正面
             */

            public String id;
            public String name;
        }
    }
}
