/*
 * Displays a static screen by inflating the cb28 activity_db29 layout in onCreate, after the
 * required super.onCreate call has restored the base state.
 */
package com.zalravia.passenger.cb28;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class Db29Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_cb28_activity_db29);
    }
}
