/*
 * Shows a static screen: onCreate calls the base Activity setup first, then sets the d3
 * activity_d3 layout as the content view, with no other logic.
 */
package com.zalravia.passenger.d3;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class D3Activity extends Activity {
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_d3_activity_d3);
    }
}
