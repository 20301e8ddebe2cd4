/*
 * Mirrors a province entry of the region data for the bigkoo picker: the picker shows the
 * province's name, and each CityBean holds a city's name and the names of its areas.
 */
package com.norveren.lstea.service.pojo;

import com.bigkoo.pickerview.interfaces.IPickerViewData;

import java.util.List;

/** A province of assets/province.json, with its cities and their areas. */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public String getName() { return name; }
    public List<CityBean> getCityList() { return city; }

    @Override
    public String getPickerViewText() { return name; }

    public static class CityBean {
        private String name;
        /**
         * Area names as plain strings, the lowest level of the picker.
         */
        private List<String> area;

        public String getName() { return name; }
        public List<String> getArea() { return area; }
    }
}
