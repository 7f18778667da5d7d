/*
 * Displays the h7 activity_i8 layout in onCreate, after super.onCreate; no extras, input or
 * callbacks are handled by this activity.
 */
package com.zalravia.passenger.h7;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class I8Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_h7_activity_i8);
    }
}
