package com.dorronex.dorroNex;

import android.app.Activity;

public class dorroNexHelp extends Activity {
}
