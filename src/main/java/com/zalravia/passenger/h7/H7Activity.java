/*
 * Shows a static screen: onCreate calls the base Activity setup first, then sets the h7
 * activity_h7 layout as the content view.
 */
package com.zalravia.passenger.h7;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class H7Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_h7_activity_h7);
    }
}
