/*
 * Registers one activity route for the imtest group: loadInto puts the path /imtest/link into the
 * given map, mapped to the route metadata built for RoutedActivity under that same path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.liulishuo.supra.im.RoutedActivity;

import java.util.Map;

public class ARouter$$Group$$imtest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/imtest/link", RouteMeta.build(RouteType.ACTIVITY, RoutedActivity.class, "/imtest/link", "imtest", null, -1, Integer.MIN_VALUE));
  }
}
