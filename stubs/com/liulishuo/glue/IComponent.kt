// Stand-in for the maker's plugin library com.liulishuo.glue (absent): the marker of a provider
// interface that a feature plugin hands out.
package com.liulishuo.glue

interface IComponent
