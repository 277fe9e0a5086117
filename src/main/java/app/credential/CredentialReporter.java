/*
 * Reports credential events: the tag comes from the source at construction, and each event lazily
 * creates one shared StateReporter and forwards its params.
 */
package app.credential;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.report.BaseReporter;
import com.huawei.wisesecurity.ucs.common.report.ReportOption;
import com.huawei.wisesecurity.ucs.credential.outer.HACapability;

import app.command.Params;
import app.source.ReportSource;
import app.state.StateReporter;

public class CredentialReporter extends BaseReporter implements HACapability {

    /**
     * Static, so every instance shares it; null until the first event.
     */
    public static StateReporter reporterInstance = null;

    public CredentialReporter(CredentialSource source, ReportOption option) {
        super(reportTag(source), option);
    }

    private static String reportTag(CredentialSource source) {
        // Throws ClassCastException unless the source is a ReportSource; sourceType 12 and all
        // others get the same HA tag.
        ReportSource s = (ReportSource) source;
        switch (s.sourceType) {
            case 12:
                return s.tagFor("HA");
            default:
                return s.tagFor("HA");
        }
    }

    @Override
    public String getLogTag() {
        return "Credential";
    }

    @Override
    public void onEvent(Context context, String id, Params params) {
        // The class lock serializes creation and reporting; a null from getInstance skips the
        // report, and the next event retries.
        synchronized (CredentialReporter.class) {
            if (reporterInstance == null) {
                reporterInstance = getInstance(context, "UCS_CREDENTIAL", "Credential");
            }
            if (reporterInstance != null) {
                setOobeCheck(reporterInstance);
                reporterInstance.report(context, params, 2);
            }
        }
    }

    @Override
    public String getReporterTag() {
        return "UCS_CREDENTIAL";
    }
}
