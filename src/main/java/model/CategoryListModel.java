/*
 * Holds a status and message with two lists: catlist of categories with their file counts, and
 * videolist of files, each with a prnt_id, thumbnail and url.
 */
package model;

import java.util.ArrayList;

public class CategoryListModel {
    public String status,message;

    public class CatList {

        public String id;

        public String category_name;

        public String total_files;

    }


    public class VideoList {

        public String id;

        public String file_name;

        public String prnt_id;

        public String thumb;

        public String url;
    }

    public ArrayList<CatList> catlist;
    public ArrayList<VideoList> videolist;
}
