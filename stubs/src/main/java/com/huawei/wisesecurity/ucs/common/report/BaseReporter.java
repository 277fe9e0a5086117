// Stand-in for the Huawei UCS credential SDK (not served): its event reporter base. Nothing is sent:
// the reporter that getInstance makes keeps each event in `reported`.
package com.huawei.wisesecurity.ucs.common.report;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.command.Params;
import app.state.StateReporter;

public abstract class BaseReporter {
    public final String tag;
    public final ReportOption option;
    public boolean oobeChecked;
    public final List<Params> reported = new ArrayList<>();

    protected BaseReporter(String tag, ReportOption option) {
        this.tag = tag;
        this.option = option;
    }

    public abstract String getLogTag();

    public abstract String getReporterTag();

    public StateReporter getInstance(Context context, String reporterTag, String logTag) {
        return (ctx, params, level) -> reported.add(params);
    }

    public void setOobeCheck(StateReporter reporter) {
        oobeChecked = true;
    }
}
