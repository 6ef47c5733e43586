/*
 * Starts constraint tracking for one work spec id on behalf of a ChannelBadgeConfigurer. It looks
 * the id up among the processor's workers. Only when a worker exists and its WorkSpec passes
 * isEnabled does it record the spec, and the tracker returned by trackConstraints, in the owner's
 * two maps under the same key.
 */
package work;

import app.constraints.ConstraintsTrackingKt;

import jobs.ActivityHelper;

import model.WorkSpec;
import model.WorkSpecIds;

import processing.Processor;
import processing.WorkerWrapper;

public final class StartWorkRunnable implements Runnable {
    public final String workSpecId;

    public final ChannelBadgeConfigurer owner;

    public StartWorkRunnable(ChannelBadgeConfigurer owner, String workSpecId) {
        this.owner = owner;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        final WorkSpec workSpec;
        Processor processor = owner.scheduler.processor;
        String id = workSpecId;
        Object lock = processor.lock;
        // processor.lock is released before owner.lock is taken, so the two locks are never held
        // at the same time.
        synchronized (lock) {
            WorkerWrapper worker = processor.getWorker(id);
            if (worker != null) {
                workSpec = worker.workSpec;
            } else {
                workSpec = null;
            }
        }
        if (workSpec != null && workSpec.isEnabled()) {
            final Object ownerLock = owner.lock;
            synchronized (ownerLock) {
                owner.trackedSpecs.put(WorkSpecIds.idOf(workSpec), workSpec);
                ChannelBadgeConfigurer configurer = owner;
                ActivityHelper activityHelper = ConstraintsTrackingKt.trackConstraints(configurer.channelFactory, workSpec, configurer.dispatchers.get(), owner);
                owner.trackedConstraints.put(WorkSpecIds.idOf(workSpec), activityHelper);
            }
        }
    }
}
