/*
 * An immutable row value for the chooser's adapter. ArrayAdapter draws each row from toString, so
 * a non-empty code appears in brackets after the name.
 */
package com.dorronex.dorroNex;

/**
 * A row of the chooser's list: a folder, a file or a game of the game list.
 */
public class OptionDesc {
    private final String name;
    private final String path;
    private final int slot;
    private final String code;
    private final String padType;

    public OptionDesc(String name, String path, int slot, String code, String padType) {
        this.name = name;
        this.path = path;
        this.slot = slot;
        this.code = code;
        this.padType = padType;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getSlot() {
        return slot;
    }

    public String getCode() {
        return code;
    }

    public String getPadType() {
        return padType;
    }

    @Override
    public String toString() {
        // For example, name Game.bin with code ABCD_123.45 shows Game.bin [ABCD_123.45]. code must
        // not be null; the shown callers pass empty text instead.
        return code.equals("") ? name : name + " [" + code + "]";
    }
}
