/*
 * Component contract whose one method supplies a Fragment to callers.
 */
package com.liulishuo.supra.provider.fragment;

import androidx.fragment.app.Fragment;

import com.liulishuo.glue.IComponent;

/**
 * 用于创建Fragment
 */
public interface FragmentFactory extends IComponent {

    Fragment createFragment();

}
