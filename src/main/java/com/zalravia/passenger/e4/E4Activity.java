/*
 * Shows a static screen: onCreate runs the base Activity setup, then sets the e4 activity_e4
 * layout as the content view, with nothing else.
 */
package com.zalravia.passenger.e4;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class E4Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_e4_activity_e4);
    }
}
