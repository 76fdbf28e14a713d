/*
 * Function object whose invocation does nothing at all.
 */
package com.liulishuo.asset.delite

private class DownloadAndUseAssetEmptyAction : () -> Unit {
  override fun invoke() {
  }
}
