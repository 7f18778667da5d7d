/*
 * Presents a static screen: onCreate initialises the base Activity, then inflates the f5
 * activity_h7 layout as the entire content view.
 */
package com.zalravia.passenger.f5;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class H7Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_f5_activity_h7);
    }
}
