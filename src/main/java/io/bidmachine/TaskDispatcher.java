/*
 * Packs an opcode and two untyped operands into one object that implements many single-method
 * callback interfaces. Each interface method switches on the opcode and casts first and second to
 * the types that branch needs. The branches start analytics services, forward media player events
 * to analytics listeners, build track-info lists, run event-store database work and produce lazy
 * descriptions. An opcode not handled by a method lands in that method's default branch, and the
 * casts throw ClassCastException when the operands don't fit it.
 */
package io.bidmachine;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.explorestack.protobuf.MessageOrBuilder;

import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.analytics.utils.Supplier;
import io.bidmachine.analytics.utils.ThrowableRunnable;
import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Metadata;
import io.bidmachine.media3.common.PlaybackParameters;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.TrackGroup;
import io.bidmachine.media3.common.TrackSelectionParameters;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.text.CueGroup;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import net.pubnative.lite.sdk.HyBid;

public final class TaskDispatcher implements LazyValue, ThrowableRunnable, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, tasks.GuardedOperation, persistence.StoreOperation, net.pubnative.lite.sdk.DeviceInfo.Listener {

    // Selects which of the bundled operations this instance performs.
    public final int opcode;
    /**
     * The meaning depends on the opcode: for 25 it is the Uploader, for 27 the SQL text, and for
     * the default apply branch the EventStore.
     */
    public final Object first;
    /**
     * Also opcode-dependent: for 25 the event ids to delete, for 27 the EventStore, and for the
     * default apply branch the EventContext.
     */
    public final Object second;

    public TaskDispatcher(int opcode, Object first, Object second) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    @Override // io.bidmachine.analytics.utils.ThrowableRunnable
    public final void run() {
        // Opcode 9 starts an existing controller; every other opcode launches through a Supplier,
        // so an unhandled opcode still reaches the launcher.
        switch (this.opcode) {
            case 9:
                io.bidmachine.analytics.service.AnalyticsServiceController.start((io.bidmachine.analytics.service.AnalyticsServiceController) this.first, (Context) this.second);
                return;
            default:
                io.bidmachine.analytics.service.AnalyticsServiceLauncher.launch((Supplier) this.first, (Context) this.second);
                return;
        }
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // The listener is cast before the switch, so a listener of the wrong type throws whatever
        // the opcode.
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        switch (this.opcode) {
            case 12:
                DefaultAnalyticsCollector.k((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second, analyticsListener);
                return;
            case 13:
                DefaultAnalyticsCollector.A((AnalyticsListener.EventTime) this.first, (CueGroup) this.second, analyticsListener);
                return;
            case 14:
                DefaultAnalyticsCollector.v((AnalyticsListener.EventTime) this.first, (VideoSize) this.second, analyticsListener);
                return;
            case 16:
                DefaultAnalyticsCollector.q0((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second, analyticsListener);
                return;
            case 17:
                DefaultAnalyticsCollector.Y((AnalyticsListener.EventTime) this.first, (Tracks) this.second, analyticsListener);
                return;
            case 18:
                DefaultAnalyticsCollector.n((AnalyticsListener.EventTime) this.first, (io.bidmachine.media3.common.DeviceInfo) this.second, analyticsListener);
                return;
            case 19:
                DefaultAnalyticsCollector.c((AnalyticsListener.EventTime) this.first, (Metadata) this.second, analyticsListener);
                return;
            case 20:
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) this.first, (TrackSelectionParameters) this.second, analyticsListener);
                return;
            case 21:
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) this.first, (AudioAttributes) this.second, analyticsListener);
                return;
            // Opcodes with no case of their own, such as 15 or 22, reach here and need second to
            // be a List.
            default:
                DefaultAnalyticsCollector.i0((AnalyticsListener.EventTime) this.first, (List) this.second, analyticsListener);
                return;
        }
    }

    /**
     * When called with a String as the last argument, this overload is more specific than the
     * (int, Object, Object) one and is chosen. For example, new TaskDispatcher(23, params, "en")
     * stores "en" in first, which the opcode 23 branch of create then reads.
     */
    public TaskDispatcher(int opcode, Object second, String first) {
        this.opcode = opcode;
        this.second = second;
        this.first = first;
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object listener, FlagSet flagSet) {
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        DefaultAnalyticsCollector.Z((DefaultAnalyticsCollector) this.first, (Player) this.second, analyticsListener, flagSet);
    }

    @Override
    public final Object apply(Object argument) {
        int index = 0;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (this.opcode) {
            case 27:
                SQLiteDatabase database = (SQLiteDatabase) argument;
                transport.PayloadFormat format = persistence.EventStore.DEFAULT_FORMAT;
                persistence.EventStore eventStore = (persistence.EventStore) secondValue;
                // getClass() on a null store throws NullPointerException before any SQL runs.
                eventStore.getClass();
                // The statement in first runs before the purge below, so the counts reflect its
                // effect.
                database.compileStatement((String) firstValue).execute();
                // Over-retried events are counted per transport before they are deleted; reversing
                // the order would lose the counts that recordDroppedEvents logs as
                // MAX_RETRIES_REACHED.
                Cursor rawQuery = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                try {
                    Cursor cursor = rawQuery;
                    while (cursor.moveToNext()) {
                        eventStore.recordDroppedEvents(cursor.getInt(0), metrics.DroppedEventLog.EventDropReason.MAX_RETRIES_REACHED, cursor.getString(1));
                    }
                } finally {
                    // The cursor is closed even if recording a drop throws.
                    rawQuery.close();
                }
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            default:
                SQLiteDatabase sourceDatabase = (SQLiteDatabase) argument;
                persistence.EventStore store = (persistence.EventStore) firstValue;
                persistence.EventStoreConfig config = store.config;
                int batchSize = config.getLoadBatchSize();
                events.EventContext eventContext = (events.EventContext) secondValue;
                // The first load takes up to the full batch at the context's own priority, and the
                // loop below tops up with the other priorities. For example, with a batch size of
                // 200 and 150 events loaded, the next priority is asked for 50; once the batch is
                // full the loop stops.
                ArrayList loadedEvents = store.loadEvents(sourceDatabase, eventContext, batchSize);
                // Fill the remaining batch space with events of the other priorities.
                for (transport.Priority priority : transport.Priority.values()) {
                    if (priority != eventContext.getPriority()) {
                        int remaining = config.getLoadBatchSize() - loadedEvents.size();
                        if (remaining <= 0) {
                            break;
                        }
                        loadedEvents.addAll(store.loadEvents(sourceDatabase, eventContext.withPriority(priority), remaining));
                    }
                }
                HashMap metadataByEvent = new HashMap();
                // For events with ids 4, 7 and 9 the clause becomes event_id IN (4,7,9); the comma
                // is left off after the last id.
                StringBuilder sb = new StringBuilder("event_id IN (");
                while (index < loadedEvents.size()) {
                    sb.append(((persistence.StoredEvent) loadedEvents.get(index)).getId());
                    if (index < loadedEvents.size() - 1) {
                        sb.append(',');
                    }
                    index++;
                }
                sb.append(')');
                // Rows from event_metadata are gathered into metadataByEvent, which the loop below
                // reads as a map from a Long event id to a set of Metadata.
                persistence.EventStore.tryWithCursor(sourceDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new io.bidmachine.ads.networks.adaptiverendering.CallbackDispatcher(metadataByEvent, 28));
                ListIterator listIterator = loadedEvents.listIterator();
                while (listIterator.hasNext()) {
                    persistence.StoredEvent storedEvent = (persistence.StoredEvent) listIterator.next();
                    if (metadataByEvent.containsKey(Long.valueOf(storedEvent.getId()))) {
                        events.EventInternal.Builder builder = storedEvent.getEvent().toBuilder();
                        for (persistence.EventStore.Metadata metadata : (Set<persistence.EventStore.Metadata>) metadataByEvent.get(Long.valueOf(storedEvent.getId()))) {
                            builder.addMetadata(metadata.name, metadata.value);
                        }
                        // The stored event is replaced in place with a copy carrying its metadata,
                        // so list order, id and context stay the same. Events without metadata are
                        // left as loaded.
                        listIterator.set(new persistence.SimpleStoredEvent(storedEvent.getId(), storedEvent.getContext(), builder.build()));
                    }
                }
                return loadedEvents;
        }
    }

    @Override // io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        switch (this.opcode) {
            case 23:
                // Opcode 23 reads second as the parameters and first as a String, the layout made
                // by the String constructor. The default branch reads first as the parameters and
                // second as an int array.
                return DefaultTrackSelector.e((DefaultTrackSelector.Parameters) second, (String) first, i, trackGroup, iArr);
            default:
                return DefaultTrackSelector.f((DefaultTrackSelector.Parameters) first, (int[]) second, i, trackGroup, iArr);
        }
    }

    @Override
    public final Object execute() {
        switch (this.opcode) {
            case 25:
                persistence.EventStore eventStore = (persistence.EventStore) ((scheduling.Uploader) this.first).eventStore;
                eventStore.getClass();
                Iterable eventIds = (Iterable) this.second;
                // An empty id collection skips the DELETE entirely, so no statement runs for an
                // empty batch.
                if (eventIds.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in " + persistence.EventStore.toIdList(eventIds);
                    eventStore.getDatabase().compileStatement(statement).execute();
                }
                return null;
            default:
                scheduling.Uploader uploader = (scheduling.Uploader) this.first;
                uploader.getClass();
                // second maps a transport name to a count, and each entry is logged as that many
                // events dropped for an invalid payload.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
                    ((persistence.EventStore) uploader.metricsStore).recordDroppedEvents(((Integer) entry.getValue()).intValue(), metrics.DroppedEventLog.EventDropReason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        switch (this.opcode) {
            case 0:
                return AdRequest.describePrice((String) this.first, (Double) this.second);
            case 1:
                // Opcodes 1 and 5 pass second before first, unlike the other describe calls, so
                // the operands must be placed to match.
                return AdRequest.describeNetwork((NetworkConfig) this.second, (String) this.first);
            case 2:
                return AdListAdapter.Callbacks.describeCallbacks((AdListAdapter.Callbacks) this.first, (AdListAdapter) this.second);
            case 3:
                return ApiRequest.describeFailure((Throwable) this.first, (URLConnection) this.second);
            case 4:
                return BidMachine.describeList((String) this.first, (List) this.second);
            case 5:
                return BidMachineAd.describeAd((BidMachineAd) this.second, (String) this.first);
            case 6:
                return ProtoMessages.describe((String) this.first, (MessageOrBuilder) this.second);
            case 7:
                return GAMLoader.describeAdUnit((NetworkAdUnit) this.first, (InternalGAMAd) this.second);
            case 8:
                return io.bidmachine.ads.networks.gam_dynamic.DynamicAdLoader.describeLoader((io.bidmachine.ads.networks.gam_dynamic.DynamicAdLoader) this.second, (String) this.first);
            default:
                return io.bidmachine.displays.DisplayAdapter.Listener.describeError((io.bidmachine.displays.DisplayAdapter.Listener) this.first, (BMError) this.second);
        }
    }

    @Override // net.pubnative.lite.sdk.DeviceInfo.Listener
    public final void onInfoLoaded() {
        // Ignores the opcode: first is passed as the String and second as the initialisation
        // listener.
        HyBid.b((String) this.first, (HyBid.InitialisationListener) this.second);
    }
}
