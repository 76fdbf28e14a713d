// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android), a vendor analytics
// service that reports to its own server and is not served here: events are kept in the log only.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method that the SDK's build plugin instrumented. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface SensorsDataInstrumented {
}
