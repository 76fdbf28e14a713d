// Stand-in for the maker's plugin library com.liulishuo.glue (absent): a feature plugin hands out
// its api, an implementation of one provider interface.
package com.liulishuo.glue

interface FeaturePlugin<T> {
    val api: T
}
