/*
 * Shows a plain screen: onCreate runs the base Activity setup, then inflates the i8 activity_i8
 * layout as the content view, with no other logic.
 */
package com.zalravia.passenger.i8;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class I8Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_i8_activity_i8);
    }
}
