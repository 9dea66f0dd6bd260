/*
 * Tells the given job service that the job for these parameters has finished, passing the
 * reschedule flag through unchanged.
 */
package androidx.work;

import android.app.job.JobParameters;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class Constraints$Builder$$ExternalSyntheticApiModelOutline0 {

    public static void m(
            SystemJobService jobService,
            JobParameters parameters,
            boolean needsReschedule) {

        // With needsReschedule true, the platform scheduler queues the job again under its backoff
        // policy.
        jobService.jobFinished(parameters, needsReschedule);
    }
}
