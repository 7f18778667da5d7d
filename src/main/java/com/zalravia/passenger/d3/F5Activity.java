/*
 * Presents a fixed screen built from the d3 activity_f5 layout, inflated in onCreate right after
 * the base Activity has restored any saved state.
 */
package com.zalravia.passenger.d3;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class F5Activity extends Activity {
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_d3_activity_f5);
    }
}
