/*
 * Maps layout resource ids and root-view tag strings to the generated binding classes for nine
 * layouts. getDataBinder turns a layout id and an inflated root view into the matching binding by
 * calling that class's static bind. getLayoutId turns a tag of the form layout/<name>_0 back into
 * its layout id, so a caller holding only a tagged view can find its binding. convertBrIdToString
 * turns a numeric binding-variable id into its name using a one-entry table.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;
  public DataBinderMapper() {
  }
  /**
   * Returns null for any layout id not listed, so callers must handle null. Each bind method in
   * this document, such as FrgAppDetailsBinding.bind, throws a RuntimeException if the view's tag
   * does not name that same layout.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
                case com.gamemarket.R.layout.frg_app_details:
                    return com.alvimex.gujrativideo.databinding.FrgAppDetailsBinding.bind(view, bindingComponent);
                case com.gamemarket.R.layout.frg_desclaimer:
                    return com.alvimex.gujrativideo.databinding.FrgDesclaimerBinding.bind(view, bindingComponent);
                case com.gamemarket.R.layout.frg_home:
                    return com.alvimex.gujrativideo.databinding.FrgHomeBinding.bind(view, bindingComponent);
                case com.gamemarket.R.layout.frg_moreapps:
                    return com.alvimex.gujrativideo.databinding.FrgMoreappsBinding.bind(view, bindingComponent);
                case com.gamemarket.R.layout.frg_videolist:
                    return com.alvimex.gujrativideo.databinding.FrgVideolistBinding.bind(view, bindingComponent);
                case com.gamemarket.R.layout.raw_applist:
                    return com.alvimex.gujrativideo.databinding.RawApplistBinding.bind(view, bindingComponent);
                case com.gamemarket.R.layout.raw_category:
                    return com.alvimex.gujrativideo.databinding.RawCategoryBinding.bind(view, bindingComponent);
                case com.gamemarket.R.layout.raw_moreapps:
                    return com.alvimex.gujrativideo.databinding.RawMoreappsBinding.bind(view, bindingComponent);
                case com.gamemarket.R.layout.raw_ss:
                    return com.alvimex.gujrativideo.databinding.RawSsBinding.bind(view, bindingComponent);
            }
    return null;
  }
  /**
   * Returns null for every view array and layout id passed in.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * Returns 0 both for a null tag and for any tag not listed below.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on the hash narrows the tag to one candidate cheaply. Each case then confirms with
    // equals, because a different string can share the hash, and on a mismatch breaks out to
    // return 0. For example, layout/raw_ss_0 reaches its case, passes equals and yields the raw_ss
    // layout id.
    final int code = tag.hashCode();
    switch(code) {
                case -1741170943: {
                    if(tag.equals("layout/frg_videolist_0")) {
                    		return com.gamemarket.R.layout.frg_videolist;
                    }
                    break;
                }
                case -1544539891: {
                    if(tag.equals("layout/raw_ss_0")) {
                    		return com.gamemarket.R.layout.raw_ss;
                    }
                    break;
                }
                case -1062776735: {
                    if(tag.equals("layout/frg_moreapps_0")) {
                    		return com.gamemarket.R.layout.frg_moreapps;
                    }
                    break;
                }
                case -76305612: {
                    if(tag.equals("layout/raw_moreapps_0")) {
                    		return com.gamemarket.R.layout.raw_moreapps;
                    }
                    break;
                }
                case 784958251: {
                    if(tag.equals("layout/raw_category_0")) {
                    		return com.gamemarket.R.layout.raw_category;
                    }
                    break;
                }
                case 982793329: {
                    if(tag.equals("layout/frg_desclaimer_0")) {
                    		return com.gamemarket.R.layout.frg_desclaimer;
                    }
                    break;
                }
                case 1018751097: {
                    if(tag.equals("layout/frg_home_0")) {
                    		return com.gamemarket.R.layout.frg_home;
                    }
                    break;
                }
                case 1077547276: {
                    if(tag.equals("layout/frg_app_details_0")) {
                    		return com.gamemarket.R.layout.frg_app_details;
                    }
                    break;
                }
                case 1357674676: {
                    if(tag.equals("layout/raw_applist_0")) {
                    		return com.gamemarket.R.layout.raw_applist;
                    }
                    break;
                }
            }
    return 0;
  }
  /**
   * The bounds check comes before indexing, so a bad id yields null rather than an
   * ArrayIndexOutOfBoundsException. With the one-entry table, id 0 gives "_all", while -1 or 1
   * give null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
    /**
     * Holds binding-variable names indexed by id; index 0 must stay "_all" to agree with BR._all.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"};
    }
}
