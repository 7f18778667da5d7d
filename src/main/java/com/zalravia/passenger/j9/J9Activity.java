/*
 * Shows a fixed screen whose content is the j9 activity_j9 layout, set in onCreate after the
 * required call to super.onCreate.
 */
package com.zalravia.passenger.j9;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class J9Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_j9_activity_j9);
    }
}
