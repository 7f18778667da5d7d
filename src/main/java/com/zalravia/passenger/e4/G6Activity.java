/*
 * Presents a fixed screen built from the e4 activity_g6 layout, inflated in onCreate once the base
 * Activity has been initialised first.
 */
package com.zalravia.passenger.e4;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class G6Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_e4_activity_g6);
    }
}
