package com.liulishuo.supra.provider.pay;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.liulishuo.glue.IComponent;

public interface PayProvider extends IComponent {
  void prepare(Context context);

  void launchPay(Fragment fragment, String productId, String s);

  /**
   * Helper for calls that leave out trailing arguments. mask says which were left out.
   */
  final class PayProviderDefaults {
    public static void launchPay(PayProvider pro, Fragment fragment, String productId, String s,
        int mask, Object DefaultConstructorMarker) {
      // A non-null last argument is always rejected.
      if (DefaultConstructorMarker != null) {
        throw new UnsupportedOperationException(
            "Super calls with default arguments not supported in this target, function: launchPay");
      } else {
        // Bit value 4 stands for the third parameter. When it is set, s becomes null whatever was
        // passed.
        if ((mask & 4) != 0) {
          s = (String) ((String) null);
        }

        pro.launchPay(fragment, productId, s);
      }
    }
  }
}
