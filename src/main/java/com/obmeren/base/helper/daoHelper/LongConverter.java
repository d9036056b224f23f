/*
 * Stores a list of Long values in one text column as comma-joined numbers, for use as a greenDAO
 * property converter; null maps to null in both directions.
 */
package com.obmeren.base.helper.daoHelper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class LongConverter implements PropertyConverter<List<Long>, String> {

    @Override
    public List<Long> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        List<Long> list = new ArrayList<>();
        if (databaseValue.equals("")) return list;
        List<String> stringList = Arrays.asList(databaseValue.split(","));
        for (String value : stringList) {
            // Empty pieces, such as the one between ",,", are skipped, and a non-numeric piece
            // makes new Long throw NumberFormatException.
            if (TextUtils.isEmpty(value)) continue;
            list.add(new Long(value));
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<Long> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            // Each value is followed by a comma, so [3, 7] becomes "3,7,". On reading, split drops
            // the trailing empty piece and gives back [3, 7].
            StringBuilder sb = new StringBuilder();
            for (Long value : entityProperty) {
                sb.append(value);
                sb.append(",");
            }
            return sb.toString();
        }
    }

}
