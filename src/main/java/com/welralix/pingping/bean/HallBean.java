/*
 * Holds an id, a String price and two int ticket bounds with plain accessors.
 */
package com.welralix.pingping.bean;

public class HallBean {
    private String id;
    /**
     * The two bounds are set separately, and nothing checks that the minimum does not exceed the
     * maximum; both read 0 when unset.
     */
    private int max_ticketnum_perone;
    private int min_ticketnum_perone;
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMax_ticketnum_perone() {
        return max_ticketnum_perone;
    }

    public void setMax_ticketnum_perone(int max_ticketnum_perone) {
        this.max_ticketnum_perone = max_ticketnum_perone;
    }

    public int getMin_ticketnum_perone() {
        return min_ticketnum_perone;
    }

    public void setMin_ticketnum_perone(int min_ticketnum_perone) {
        this.min_ticketnum_perone = min_ticketnum_perone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
