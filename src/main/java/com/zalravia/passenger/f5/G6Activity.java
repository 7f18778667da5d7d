/*
 * Displays the f5 activity_g6 layout in onCreate, following the base setup; this activity reads no
 * extras and handles no user input.
 */
package com.zalravia.passenger.f5;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class G6Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_f5_activity_g6);
    }
}
