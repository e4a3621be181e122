/*
 * Binding variable ids 0 to 2, the same numbers InnerBrLookup maps back to names.
 */
package com.torlera.acbo;

public class BR {
    public static final int _all = 0;
    public static final int anime = 1;
    public static final int m = 2;
}
