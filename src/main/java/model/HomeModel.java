/*
 * Reply body of getFeturedVideoList: a status and message plus featuredlist, whose entries carry
 * the same app listing fields as AppsListModel, all as strings.
 */
package model;

import java.util.ArrayList;

public class HomeModel {
    public String status;
    public String message;

    public class Featuredlist {
        public String cat_id;
        public String id;
        public String name;
        public String des;
        public String icon;
        public String rate;
        public String package_name;
        public String downloads;
        public String cat;
        public String price;
    }
    public ArrayList<Featuredlist> featuredlist;
}
