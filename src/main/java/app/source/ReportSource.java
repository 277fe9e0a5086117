/*
 * Carries a fixed source type and builds reporter tags from it; it adds no methods for its two
 * marker interfaces.
 */
package app.source;

import app.credential.CredentialSource;

/**
 * Where a report comes from: its type and the tag its reporter uses.
 */
public class ReportSource implements CredentialSource, StateSource {
    public final int sourceType;

    public ReportSource(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * The reporter tag for this source under the given channel, e.g. "HA_12".
     */
    public String tagFor(String channel) {
        // Plain concatenation: a null channel becomes the text "null" in the tag.
        return channel + "_" + sourceType;
    }
}
