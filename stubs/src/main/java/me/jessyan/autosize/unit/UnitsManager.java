/*
 * Stand-in for AutoSize's UnitsManager (not served here): which units the screens adapt. The
 * setters chain as App.onCreate calls them.
 */
package me.jessyan.autosize.unit;

public final class UnitsManager {
    private Subunits supportSubunits = Subunits.NONE;

    /** This stand-in adapts dp and sp nowhere, so the flag changes nothing. */
    public UnitsManager setSupportDP(boolean supportDP) {
        return this;
    }

    /** As setSupportDP: sp is not adapted either. */
    public UnitsManager setSupportSP(boolean supportSP) {
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits;
        return this;
    }

    public Subunits getSupportSubunits() {
        return supportSubunits;
    }
}
