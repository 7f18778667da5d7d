/*
 * Displays the j9 activity_k10 layout in onCreate, once the base Activity setup has run; this
 * activity keeps no fields or state.
 */
package com.zalravia.passenger.j9;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class K10Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_j9_activity_k10);
    }
}
