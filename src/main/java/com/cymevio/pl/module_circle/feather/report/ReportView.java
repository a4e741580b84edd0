/*
 * Callbacks the report presenter drives: a message to show, or completion.
 */
package com.cymevio.pl.module_circle.feather.report;

public interface ReportView {
    void toastInfo(String info);

    void onReported();
}
