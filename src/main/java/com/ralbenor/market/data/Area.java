/*
 * A parsed response holding the top-level list of area nodes; each node keeps its sub-areas in
 * childrens, with the same type at every level.
 */
package com.ralbenor.market.data;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

/**
 * Provinces with their cities and districts: {"success":true,"areaList":[{"code","name","childrens":[…]}]}.
 */
public class Area extends Abs {

    private ArrayList<CityJsonBean> areaList;

    public ArrayList<CityJsonBean> getAreaList() {
        return areaList;
    }

    public static class CityJsonBean implements IPickerViewData {

        private String code;
        private String name;
        private ArrayList<CityJsonBean> childrens;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<CityJsonBean> getChildrens() {
            return childrens;
        }

        /**
         * The picker shows each node by its name, so setName also changes the picker's label.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
