package ir.bellenor.activities;

import android.app.Activity;

public class MyActivity extends Activity {
}
