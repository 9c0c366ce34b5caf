/*
 * Stand-in for the fork's UIManagerModuleConstantsHelper (com.facebook.react.uimanager): the fork
 * keeps the app's packages here (setPakcages, sic) to build the UI constants from them.
 */
package com.facebook.react.uimanager;

import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.List;

public class UIManagerModuleConstantsHelper {
    private static List<ReactPackage> sPackages = new ArrayList<>();

    public static void setPakcages(List<ReactPackage> packages) {
        sPackages = new ArrayList<>(packages);
    }

    public static List<ReactPackage> getPackages() {
        return new ArrayList<>(sPackages);
    }
}
