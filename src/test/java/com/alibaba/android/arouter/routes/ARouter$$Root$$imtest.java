package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** A route of the tests, found by ARouter as it finds the app's: the target of a chat link. */
public class ARouter$$Root$$imtest implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("imtest", ARouter$$Group$$imtest.class);
  }
}
