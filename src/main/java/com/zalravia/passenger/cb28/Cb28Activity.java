/*
 * Shows a fixed screen: on creation it runs the base Activity setup, then inflates the cb28
 * activity_cb28 layout resource as its content view.
 */
package com.zalravia.passenger.cb28;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class Cb28Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_cb28_activity_cb28);
    }
}
