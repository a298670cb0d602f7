package model;

import java.util.ArrayList;

/**
 * Response wrapper for the more-apps call; an entry with an empty url opens its packagename in the
 * store instead.
 */
public class MoreAppsListModel {
    public String status, message;

    public class Data {
        public String icon;
        public String name;
        public String url;
        public String packagename;
    }

    /**
     * Filled by Gson. This is null when the reply has no data field.
     */
    public ArrayList<Data> data;
}
