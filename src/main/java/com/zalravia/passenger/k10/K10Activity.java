/*
 * Shows a static screen whose content is the k10 activity_k10 layout, set in onCreate after
 * super.onCreate has restored any saved state.
 */
package com.zalravia.passenger.k10;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class K10Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_k10_activity_k10);
    }
}
