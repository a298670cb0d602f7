/*
 * Reply body of getAppsList: a status and message plus an applist of entries, each holding one
 * app's listing fields as strings.
 */
package model;

import java.util.ArrayList;

public class AppsListModel {
    public String status,message;

    public class Applist {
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



    public ArrayList<Applist> applist;
}
