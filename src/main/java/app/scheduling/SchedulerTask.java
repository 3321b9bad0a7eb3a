/*
 * Adapter that forwards a critical-section run or a task continuation to static helpers, passing
 * the stored objects as arguments. The stored objects must have the types the chosen path casts
 * them to, or a ClassCastException follows.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

public final class SchedulerTask implements SynchronizationGuard.CriticalSection, Continuation {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public SchedulerTask(Object target, int kind, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        return DefaultScheduler.a((DefaultScheduler) this.target, (TransportContext) this.first, (EventInternal) this.second);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Kind 1 routes to FirebaseRemoteConfig.h, and any other kind goes to
        // ConfigRealtimeHttpClient.b. Each call gets target, both stored tasks and the completed
        // task.
        switch (this.kind) {
            case 1:
                return FirebaseRemoteConfig.h((FirebaseRemoteConfig) this.target, (Task) this.first, (Task) this.second, task);
            default:
                return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) this.target, (Task) this.first, (Task) this.second, task);
        }
    }
}
