/*
 * Maps integer option keys to display strings for one settings choice. addOption returns this so
 * calls can chain, and adding a key again replaces its earlier text.
 */
package com.obmeren.base.controller;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParameterEntity implements Serializable{

    /**
     * A HashMap keeps no insertion order, so the key and value lists may not follow the order of
     * addOption. Both lists walk the same unchanged map, though, so they match index by index.
     */
    private Map<Integer,String> optionMap = new HashMap<>();

    public ParameterEntity addOption(Integer key,String value){
        optionMap.put(key, value);
        return this;
    }

    public Map<Integer,String> getOptionMap(){
        return optionMap;
    }

    public List<Integer> getOptionKeys(){
        List<Integer> keys = new ArrayList<>();
        for(Map.Entry<Integer,String> entry: optionMap.entrySet()) {
            keys.add(entry.getKey());
        }
        return keys;
    }

    public List<String> getOptionValues(){
        List<String> vales = new ArrayList<>();
        for(String value: optionMap.values()) {
            vales.add(value);
        }
        return vales;
    }

    /**
     * Returns null for a key that was never added.
     */
    public String getValue(int key){
        return optionMap.get(key);
    }
}
