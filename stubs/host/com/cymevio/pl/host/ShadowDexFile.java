/*
 * Stand-in for the host: on a device ARouter lists the APK's dex files to find the route classes that
 * arouter-compiler wrote. Robolectric has no dex, so this shadow of dalvik.system.DexFile lists the class
 * names under com/alibaba/android/arouter/routes on the class path instead.
 */
package com.cymevio.pl.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void __constructor__(File file) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> dirs = getClass().getClassLoader().getResources(ROUTES);
            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();
                if (!"file".equals(url.getProtocol())) continue;
                File[] files = new File(url.toURI()).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    if (f.getName().endsWith(".class") && !f.getName().contains("$")) {
                        names.add(ROUTES.replace('/', '.') + "." + f.getName().replace(".class", ""));
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
