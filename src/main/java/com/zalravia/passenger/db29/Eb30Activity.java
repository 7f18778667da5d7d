/*
 * Displays the db29 activity_eb30 layout in onCreate, following the super.onCreate call; nothing
 * else is read, stored or handled by this activity.
 */
package com.zalravia.passenger.db29;

import android.app.Activity;
import android.os.Bundle;

import com.zalravia.passenger.R;

public class Eb30Activity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blm_com_zalravia_passenger_db29_activity_eb30);
    }
}
