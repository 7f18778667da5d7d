/*
 * Displays the g6 activity_h7 layout as its content view from onCreate, once the base Activity
 * setup has run; it keeps no state.
 */
package com.zalravia.passenger.g6;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class H7Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_g6_activity_h7);
    }
}
