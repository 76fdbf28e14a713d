package com.liulishuo.supra.center.viewbinding;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a receiver type R with a ViewBinding subtype T.
 */
public interface ViewBindingDelegate<R, T extends ViewBinding> extends kotlin.x.c_2<R, T> {
}
