/*
 * Static helpers for converting between String arrays and lists of strings.
 */
package com.obmeren.base.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    public static ArrayList<String> strarrToList(String[] strarr){

        ArrayList<String> imgList = new ArrayList<>();

        return imgList;
    }

    public static String[] listToStrarr(List<String> list){

        // A null list gives a zero-length array; otherwise the elements are copied in order into
        // an array of the same size.
        String[] strArr = new String[list == null? 0:list.size()];

        for(int i =0;i<strArr.length;i++){
            strArr[i] = list.get(i);
        }


        return strArr;
    }

}
