/*
 * Displays the k10 activity_l11 layout as its content view from onCreate, after the base setup; no
 * input or callbacks are handled here.
 */
package com.zalravia.passenger.k10;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class L11Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_k10_activity_l11);
    }
}
