/*
 * Displays the i8 activity_j9 layout as its content view from onCreate, following the
 * super.onCreate call that restores the base state.
 */
package com.zalravia.passenger.i8;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class J9Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_i8_activity_j9);
    }
}
