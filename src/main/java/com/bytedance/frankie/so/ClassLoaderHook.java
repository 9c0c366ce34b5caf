package com.bytedance.frankie.so;

import com.bytedance.frankie.utils.ReflectHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts a directory first in a class loader's native library search path, so that
 * System.loadLibrary finds a patched library before the app's own. Works on the dex class loaders
 * of Android 8.0 and later (their DexPathList); any other loader throws, which callers report.
 */
public class ClassLoaderHook {

    @SuppressWarnings("unchecked")
    public static boolean hookClassLoader(ClassLoader classLoader, File soLibDir) throws Exception {
        Object pathList = ReflectHelper.findField(classLoader, "pathList").get(classLoader);
        List<File> libDirs = (List<File>) ReflectHelper.findField(pathList, "nativeLibraryDirectories").get(pathList);
        libDirs.remove(soLibDir);
        libDirs.add(0, soLibDir);

        List<File> allDirs = new ArrayList<>(libDirs);
        List<File> systemDirs = (List<File>) ReflectHelper.findField(pathList, "systemNativeLibraryDirectories").get(pathList);
        if (systemDirs != null) {
            allDirs.addAll(systemDirs);
        }
        Method makePathElements = ReflectHelper.findMethod(pathList, "makePathElements", List.class);
        Object elements = makePathElements.invoke(null, allDirs);
        Field elementsField = ReflectHelper.findField(pathList, "nativeLibraryPathElements");
        elementsField.set(pathList, elements);
        return true;
    }
}
