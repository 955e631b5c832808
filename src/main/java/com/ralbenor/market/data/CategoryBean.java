/*
 * Models category modules as nested read-only beans: a DataBean pairs a module title with a list
 * of DataListBean entries, and each entry holds a title and an image URL string. Getters return
 * the stored fields directly, so an unfilled list comes back as null.
 */
package com.ralbenor.market.data;

import java.util.List;

/**
 * The category tree of assets/category.json: modules, each with a title and its entries.
 */
public class CategoryBean {

    public static class DataBean {
        private String moduleTitle;
        private List<DataListBean> dataList;

        public String getModuleTitle() {
            return moduleTitle;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String title;
            private String imgURL;

            public String getTitle() {
                return title;
            }

            public String getImgURL() {
                return imgURL;
            }
        }
    }
}
