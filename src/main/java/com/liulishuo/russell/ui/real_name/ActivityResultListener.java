/*
 * Receives an activity result as request code, result code and data Intent.
 */
package com.liulishuo.russell.ui.real_name;

import android.content.Intent;

public interface ActivityResultListener {
    void onResult(int requestCode, int resultCode, Intent data);
}
