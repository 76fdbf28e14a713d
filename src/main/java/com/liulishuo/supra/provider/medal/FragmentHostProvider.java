/*
 * Component contract whose single method returns a Fragment on request.
 */
package com.liulishuo.supra.provider.medal;

import androidx.fragment.app.Fragment;

import com.liulishuo.glue.IComponent;

public interface FragmentHostProvider extends IComponent {

  Fragment getFragment();

}
