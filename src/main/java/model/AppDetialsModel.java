/*
 * Holds the reply of getAppDetails: a status and message, a data list of full app entries (adding
 * long description and screenshots) and an applist of shorter entries with the same listing
 * fields, all kept as strings.
 */
package model;

import java.util.ArrayList;

public class AppDetialsModel {
    public String status,message;

    public class Data {

        public String id;

        public String name;

        public String des;

        public String long_des;

        public String icon;

        public String rate;

        public String package_name;

        public String downloads;

        public String cat,cat_id;

        public String price;

        public String screenshots;

    }


    public class AppList {

        public String id;

        public String name;

        public String des;

        public String icon;

        public String rate;

        public String package_name;

        public String downloads;

        public String cat,cat_id;

        public String price;
    }


    /**
     * Full entries for the requested app; applist holds the shorter entries sent beside them.
     */
    public ArrayList<Data> data;
    public ArrayList<AppList> applist;
}
