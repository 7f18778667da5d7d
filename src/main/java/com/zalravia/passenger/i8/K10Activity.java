/*
 * Presents a static screen built from the i8 activity_k10 layout, inflated in onCreate right after
 * the base Activity has been set up.
 */
package com.zalravia.passenger.i8;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class K10Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_i8_activity_k10);
    }
}
