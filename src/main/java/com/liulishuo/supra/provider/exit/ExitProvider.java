/*
 * Component contract exposing a single no-argument exit action to callers.
 */
package com.liulishuo.supra.provider.exit;

import com.liulishuo.glue.IComponent;

public interface ExitProvider extends IComponent {

    void exit();

}
