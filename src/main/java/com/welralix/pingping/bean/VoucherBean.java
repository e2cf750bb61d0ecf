/*
 * Holds one voucher: its id, a nested red envelope with a value and a description, and a checked
 * flag. Every field has a setter, so a voucher list can be built or changed on the device and can
 * track which voucher is checked.
 */
package com.welralix.pingping.bean;

/**
 * A voucher that can be chosen for an order. checked is set by the client.
 */
public class VoucherBean {

    private String id;
    private Redevelop redenvelop;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Redevelop getRedenvelop() {
        return redenvelop;
    }

    public void setRedenvelop(Redevelop redenvelop) {
        this.redenvelop = redenvelop;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The red envelope of a voucher.
     */
    public static class Redevelop {
        /**
         * The value is kept as a string, so convert it before using it as an amount.
         */
        private String value;
        private String description;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
