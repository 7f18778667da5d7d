/*
 * Presents a fixed screen whose whole content is the h7 activity_j9 layout, set in onCreate once
 * the base Activity has been initialised.
 */
package com.zalravia.passenger.h7;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class J9Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_h7_activity_j9);
    }
}
