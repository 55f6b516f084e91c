package com.dorronex.dorroNex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.io.File;

public class FileChooser extends Activity {
    int browserMode;
    int reloadMode;
    int tracescan;
    String fcMode = "";
    File currentDir;
    String sdcardname = "";
    ArrayAdapter<OptionDesc> adapterdesc;
    libdorronex arch = new libdorronex();
    AlertDialog pluginAlert;
    AlertDialog shaderAlert;
    AlertDialog mcdAlert;
    AlertDialog reloadAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void generateList() {
    }

    void doback() {
    }

    void scanForGames() {
    }

    void deletewipscan() {
    }

    void deletetracescan() {
    }

    void sendEmail(String subject, String text) {
    }

    void alertdialog_shortcut(String path, int slot, String name, String code, String padType) {
    }

    void addShortcut(String path, int slot, String label, String code, int iconSize, String padType) {
    }

    void action_gamelist() {
    }

    void action_filebrowser() {
    }

    void action_rescan() {
    }

    void getsdcardname() {
    }

    void create_memcard(String path) {
    }

    void alertdialog_downloadgpu(int x86, Context context) {
    }

    void alertdialog_downloadshader(int x86, Context context) {
    }
}
