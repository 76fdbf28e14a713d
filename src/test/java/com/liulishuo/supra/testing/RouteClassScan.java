package com.liulishuo.supra.testing;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for ARouter: on a device ARouter finds its generated route classes by scanning
 * the APK's dex files, which Robolectric doesn't have; here the same scan looks at the class path.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class RouteClassScan {

  @Implementation
  public static Set<String> getFileNameByPackageName(Context context, String packageName)
      throws IOException, URISyntaxException {
    String prefix = packageName.replace('.', '/');
    Set<String> names = new HashSet<>();
    for (URL url : Collections.list(RouteClassScan.class.getClassLoader().getResources(prefix))) {
      if ("file".equals(url.getProtocol())) {
        String[] files = new File(url.toURI()).list();
        if (files != null) {
          for (String file : files) {
            names.add(prefix + "/" + file);
          }
        }
      } else if ("jar".equals(url.getProtocol())) {
        try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
          Collections.list(jar.entries()).forEach(e -> names.add(e.getName()));
        }
      }
    }
    Set<String> classes = new HashSet<>();
    for (String name : names) {
      if (name.startsWith(prefix + "/") && name.endsWith(".class")) {
        classes.add(name.substring(0, name.length() - 6).replace('/', '.'));
      }
    }
    return classes;
  }
}
