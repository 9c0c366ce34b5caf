/*
 * Stand-in for the common utility library (com.bytedance.common.utility.collection, obfuscated
 * class "b"): collection helpers.
 */
package com.bytedance.common.utility.collection;

import java.util.Collection;

public class b {
    /** Whether the collection is null or empty. */
    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
