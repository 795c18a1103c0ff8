/*
 * Maps the ad-matrix response's data array into DataBean items. Each item holds a name, a status,
 * a jump type, a link and an icon, as strings and ints. There are no setters, so values come only
 * from deserialization.
 */
package com.brisatia.spxj.ad.matrix;

import java.util.List;

/**
 * Answer of the ad-matrix list request, filled by Gson.
 */
public class MadsListEntity {

    /**
     * No initializer, so it stays null when the response has no data field; callers must check it
     * before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String adname;
        private int astatus;
        private int jtype;
        private String links;
        private String icon;

        public String getAdname() {
            return adname;
        }

        public int getAstatus() {
            return astatus;
        }

        public int getJtype() {
            return jtype;
        }

        public String getLinks() {
            return links;
        }

        public String getIcon() {
            return icon;
        }

        @Override
        public String toString() {
            // Used for logging; a null string field prints as null inside the quotes.
            return "DataBean{adname='" + adname + "', astatus=" + astatus + ", jtype=" + jtype
                    + ", links='" + links + "', icon='" + icon + "'}";
        }
    }
}
