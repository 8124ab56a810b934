package com.vellatix.hyitong.easy.view;

import com.vellatix.hyitong.easy.model.CountryModel;

import java.util.Comparator;

/**
 * Orders countries by their index letter (CityOrder, set before sorting).
 */
public class PinyinComparator04 implements Comparator<CountryModel> {

    @Override
    public int compare(CountryModel o1, CountryModel o2) {
        return o1.CityOrder.compareTo(o2.CityOrder);
    }
}
