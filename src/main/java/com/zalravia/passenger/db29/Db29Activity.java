/*
 * Shows a static screen whose content is the db29 activity_db29 layout, set in onCreate after the
 * base Activity setup has run first.
 */
package com.zalravia.passenger.db29;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class Db29Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_db29_activity_db29);
    }
}
