// Stand-in for BasePopup (com.github.razerdp, JitPack-only, not served): the base class of the
// app's popup windows, with the members the app calls (its no-argument constructor).
package razerdp.basepopup;

import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {
    public BasePopupWindow() {
        super();
    }
}
