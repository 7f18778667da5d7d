/*
 * Displays the d3 activity_e4 layout as its content view from onCreate, after super.onCreate; no
 * input, state or callbacks are handled here.
 */
package com.zalravia.passenger.d3;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class E4Activity extends Activity {
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_d3_activity_e4);
    }
}
