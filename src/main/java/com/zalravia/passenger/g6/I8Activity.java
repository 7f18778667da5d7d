/*
 * Presents a plain screen built from the g6 activity_i8 layout, inflated in onCreate right after
 * the required base Activity initialisation.
 */
package com.zalravia.passenger.g6;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class I8Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_g6_activity_i8);
    }
}
