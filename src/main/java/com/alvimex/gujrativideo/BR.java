/*
 * Binding-variable id constants; id 0 names the "_all" entry.
 */
package com.alvimex.gujrativideo;

public class BR {
    public static final int _all = 0;
}
