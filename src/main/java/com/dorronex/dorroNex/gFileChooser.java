/*
 * Reuses FileChooser unchanged except for its list layout, which points at the grid resource.
 */
package com.dorronex.dorroNex;

import com.kameliadev.driver1.R;

/**
 * FileChooser for browser mode 2 (a television): the same chooser, its list shown as a grid.
 */
public class gFileChooser extends FileChooser {
    /**
     * Set in the constructor, so the value is in place before Android calls any lifecycle method
     * on the activity.
     */
    public gFileChooser() {
        listLayout = R.layout.chooser_grid;
    }
}
