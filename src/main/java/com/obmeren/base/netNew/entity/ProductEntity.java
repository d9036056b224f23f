/*
 * Describes one purchasable item as plain fields with accessors: identifiers, names, image and
 * description text, prices, an added count and time, and sale and type markers. The prices come in
 * mixed forms: pro_price is a float, while pro_price_ios and origin_price are strings, so numeric
 * work on the strings needs parsing first. isChecked is the only annotated field, and nothing
 * links it to the separate is_selected int.
 */
package com.obmeren.base.netNew.entity;

import com.google.gson.annotations.Expose;
import com.obmeren.base.netNew.entity.base.NetBaseEntity;

public class ProductEntity extends NetBaseEntity {

    private String pro_id;
    private String pro_name;
    private String pro_img;
    private String pro_desc;
    /**
     * Held as a float, so a price such as 19.9 is stored approximately; widening it to double
     * gives 19.899999618530273, which shows up if it is printed or compared as a double.
     */
    private float pro_price;
    private String pro_price_ios;
    private int pro_addcount;
    private int pro_addtime;
    private String pro_addspace;
    private String pro_code;
    private String issale;
    private String pro_name_en;
    private String protype;
    private String origin_price;
    /**
     * An int, separate from the boolean isChecked: setIs_selected does not change isChecked, and
     * setChecked does not change this field.
     */
    private int is_selected;

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    @Expose(serialize = false)
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getPro_name_en() {
        return pro_name_en;
    }

    public void setPro_name_en(String pro_name_en) {
        this.pro_name_en = pro_name_en;
    }

    public String getPro_img() {
        return pro_img;
    }

    public void setPro_img(String pro_img) {
        this.pro_img = pro_img;
    }

    public String getPro_desc() {
        return pro_desc;
    }

    public void setPro_desc(String pro_desc) {
        this.pro_desc = pro_desc;
    }

    public float getPro_price() {
        return pro_price;
    }

    public void setPro_price(float pro_price) {
        this.pro_price = pro_price;
    }

    public String getPro_price_ios() {
        return pro_price_ios;
    }

    public void setPro_price_ios(String pro_price_ios) {
        this.pro_price_ios = pro_price_ios;
    }

    public int getPro_addcount() {
        return pro_addcount;
    }

    public void setPro_addcount(int pro_addcount) {
        this.pro_addcount = pro_addcount;
    }

    public int getPro_addtime() {
        return pro_addtime;
    }

    public void setPro_addtime(int pro_addtime) {
        this.pro_addtime = pro_addtime;
    }

    public String getPro_addspace() {
        return pro_addspace;
    }

    public void setPro_addspace(String pro_addspace) {
        this.pro_addspace = pro_addspace;
    }

    public String getPro_code() {
        return pro_code;
    }

    public void setPro_code(String pro_code) {
        this.pro_code = pro_code;
    }

    public String getIssale() {
        return issale;
    }

    public void setIssale(String issale) {
        this.issale = issale;
    }

    public String getProtype() {
        return protype;
    }

    public void setProtype(String protype) {
        this.protype = protype;
    }
}
