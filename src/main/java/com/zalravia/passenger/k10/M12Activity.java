/*
 * Presents a fixed screen built from the k10 activity_m12 layout, inflated in onCreate right after
 * the required base Activity initialisation.
 */
package com.zalravia.passenger.k10;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class M12Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_k10_activity_m12);
    }
}
