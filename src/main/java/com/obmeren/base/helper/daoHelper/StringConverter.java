/*
 * Stores a list of strings in one text column as comma-joined values for greenDAO, mapping null to
 * null in both directions.
 */
package com.obmeren.base.helper.daoHelper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StringConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(databaseValue)) return list;
        // Elements must not contain commas, because the split on read would break such an element
        // into several.
        list.addAll(Arrays.asList(databaseValue.split(",")));
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            // An empty list becomes "", which reads back as an empty list, while ["a", "b"]
            // becomes "a,b,".
            StringBuilder sb = new StringBuilder();
            for (String link : entityProperty) {
                sb.append(link);
                sb.append(",");
            }
            return sb.toString();
        }
    }

}
