// Stand-in for Google DataTransport's AlarmManagerSchedulerBroadcastReceiver (not served): the static field sdkinit.SdkInitTask reads.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
