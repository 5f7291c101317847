/*
 * Carries one colour row as bare fields filled through its setters. Being Serializable, the whole
 * object can be written into an intent or bundle extra.
 */
package net.zentaria.ygnbuses.model;

import java.io.Serializable;

/**
 * Plain data holder for one row of bus_colors; _id is the color_no that bus services refer to.
 */
public class BusColor implements Serializable {
    private int _id;
    private String name;
    private String desc;


    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
