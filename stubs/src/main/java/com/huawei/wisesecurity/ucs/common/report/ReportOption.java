// Stand-in for the Huawei UCS credential SDK (not served): the options a reporter is built with.
package com.huawei.wisesecurity.ucs.common.report;

public class ReportOption {
}
