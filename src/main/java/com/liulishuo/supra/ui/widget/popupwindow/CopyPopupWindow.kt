/*
 * Declares a popup type that adds nothing to BasePopupWindow.
 */
package com.liulishuo.supra.ui.widget.popupwindow

import razerdp.basepopup.BasePopupWindow

class CopyPopupWindow : BasePopupWindow()
