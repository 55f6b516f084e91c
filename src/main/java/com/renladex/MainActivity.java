package com.renladex;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;

public class MainActivity extends Activity {
    boolean exitConfirmed = false;
    String archiveName = "game.7z";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void prepareFile(File target, String assetName) throws java.io.IOException {
    }

    void onExtractFinished() {
    }
}
