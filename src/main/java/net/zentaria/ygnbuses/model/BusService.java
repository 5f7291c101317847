/*
 * Holds one bus service record: an id, a colour number with its description, a service number and
 * the start and end point names, each read and written through a plain getter and setter with no
 * checks.
 */
package net.zentaria.ygnbuses.model;

import java.io.Serializable;

/**
 * All fields are primitives or Strings, so default Java serialization covers the whole object.
 */
public class BusService implements Serializable {
    private int _id;
    /**
     * mFormatter.formatUXColor turns 1 to 5 into colour resources and any other value into 0.
     */
    private int color_no;
    private String color_desc;
    private String end_point;
    private String service_no;
    private String start_point;


    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getColor_no() {
        return color_no;
    }

    public void setColor_no(int color_no) {
        this.color_no = color_no;
    }

    public String getColor_desc() {
        return color_desc;
    }

    public void setColor_desc(String color_desc) {
        this.color_desc = color_desc;
    }

    public String getEnd_point() {
        return end_point;
    }

    public void setEnd_point(String end_point) {
        this.end_point = end_point;
    }

    public String getService_no() {
        return service_no;
    }

    public void setService_no(String service_no) {
        this.service_no = service_no;
    }

    public String getStart_point() {
        return start_point;
    }

    public void setStart_point(String start_point) {
        this.start_point = start_point;
    }
}
