/*
 * Displays the e4 activity_f5 layout as its content view from onCreate, after super.onCreate has
 * restored the base Activity's saved state.
 */
package com.zalravia.passenger.e4;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class F5Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_e4_activity_f5);
    }
}
