package com.dorronex.dorroNex;

/**
 * FileChooser for browser mode 2 (a television): the same chooser, its list shown as a grid.
 */
public class gFileChooser extends FileChooser {
}
