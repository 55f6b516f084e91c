/*
 * Shows the help string in a padded, scrollable TextView built in code, with no layout resource,
 * and pressing back starts dorroNex again before finishing this screen.
 */
package com.dorronex.dorroNex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kameliadev.driver1.R;

/**
 * The help text; back returns to dorroNex, which finished when this screen opened.
 */
public class dorroNexHelp extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.emu_help_text);
        text.setPadding(16, 16, 16, 16);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }

    /**
     * Back is overridden because dorroNex finished when this screen opened; the default back would
     * only finish this screen and fall to whatever lies below.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, dorroNex.class));
        finish();
    }
}
