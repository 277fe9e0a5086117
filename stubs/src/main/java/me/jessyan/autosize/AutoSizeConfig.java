/*
 * Stand-in for AutoSize (me.jessyan.autosize), which no registry here serves: only the members
 * that the app calls. It keeps the unit settings that App.onCreate makes; AutoSizeUtils converts
 * with them.
 */
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager unitsManager = new UnitsManager();

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
