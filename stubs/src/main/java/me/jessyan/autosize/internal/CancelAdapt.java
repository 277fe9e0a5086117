/* Stand-in for AutoSize's CancelAdapt (not served here): marks an activity that keeps system sizes. */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
