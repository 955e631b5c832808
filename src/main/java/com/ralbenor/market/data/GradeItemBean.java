package com.ralbenor.market.data;

/**
 * A grade the user may apply for: {"id":2,"name":"…"}.
 */
public class GradeItemBean {

    public String id;
    public String name;

    /**
     * The wheel shows each item as its text.
     */
    @Override
    public String toString() {
        return name;
    }
}
