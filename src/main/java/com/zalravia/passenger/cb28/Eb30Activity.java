/*
 * Presents a plain screen whose whole content is the cb28 activity_eb30 layout, set in onCreate
 * once the base Activity has been initialised.
 */
package com.zalravia.passenger.cb28;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class Eb30Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_cb28_activity_eb30);
    }
}
