/*
 * Packs six roles into one class, each constructor recording its role in variant and filling four
 * untyped fields for it. Variant 0 is the Room access for SystemIdInfo rows: findSystemIdInfo
 * reads one row by work spec id and generation, and insertSystemIdInfo writes through the insert
 * adapter inside a transaction. Variant 1 adapts support action modes to a platform
 * ActionMode.Callback, caching one wrapper per mode and one per menu. Variant 3 is an actor whose
 * offer queues a message and starts its consumer loop once; variant 4 reads a metadata list into
 * codepoints, variant 5 holds HS256 signing settings and variant 6 writes an any-getter Map.
 */
package app.work;

import guard.CursorUtil;

import app.truco.support.TrucoHelpers;

import actionmode.ActionModeCallback;
import actionmode.ActionModeWrapper;
import actionmode.SupportActionMode;

import actor.ActorCompletion;
import actor.ActorLoop;
import actor.ActorMessage;
import actor.CompletionListener;
import actor.MessageConsumer;
import actor.UndeliveredHandler;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.F_2;

import channels.ClosedResult;
import channels.ClosedSendException;
import channels.FailedResult;
import channels.MessageChannel;

import collection.SimpleMap;

import coroutines.Job;
import coroutines.JobImpl;
import coroutines.JobKey;
import coroutines.Scope;

import cursor.SeatUtils;

import databind.PropertyDescriptor;
import databind.PropertyInfo;
import databind.SerializationContext;
import databind.ValueSerializer;

import flatbuffer.MetadataItem;
import flatbuffer.MetadataList;

import introspect.AccessorMember;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import jwt.SignatureHelper;

import menuitem.CompatMenuItem;

import room.EntityInserter;
import room.RoomDatabase;
import room.RoomStatement;

import serializers.MapValueSerializer;

import support.Checks;

import text.Strings;

public final class SystemIdInfoDao implements ActionModeCallback {

    /** Selects which role this instance plays. */
    public int variant;

    /**
     * Holds the database, the platform callback, the metadata list, the coroutine scope, the name
     * HS256 or the property descriptor, by role.
     */
    public final Object __db;

    /**
     * Holds the insert adapter, the Context for wrappers, the codepoint char array, the message
     * consumer, the name HmacSHA256 or the any-getter member, by role.
     */
    public final Object __insertAdapterOfSystemIdInfo;

    /**
     * Holds the second query, the menu wrapper map, the typeface, the pending message counter, a
     * copy of the secret or the Map serializer, by role.
     */
    public Object state;

    /**
     * Holds the first query, the list of mode wrappers, the emoji delegate, the message channel,
     * the SignatureHelper or the value serializer, by role.
     */
    public Object delegate;

    /**
     * The signing key is the setting (Java system property) "truco.jwt.secret"; without it the
     * constructor refuses, as it does a null secret.
     */
    public SystemIdInfoDao() {
        // The secret is taken as its UTF-8 bytes, so a non-ASCII character adds more than one
        // byte.
        this(new SignatureHelper(26), Optional.ofNullable(System.getProperty("truco.jwt.secret"))
                .map(secret -> secret.getBytes(StandardCharsets.UTF_8)).orElse(null));
    }

    @Override
    public final boolean onActionItemClicked(SupportActionMode mode, MenuItem item) {
        // The item wrapper is built anew on each click, while the mode wrapper comes from the
        // cached list.
        return ((ActionMode.Callback) __db).onActionItemClicked(getActionModeWrapper(mode),
                new androidx.appcompat.view.menu.w_2((Context) __insertAdapterOfSystemIdInfo, (CompatMenuItem) item));
    }

    @Override
    public final boolean onPrepareActionMode(SupportActionMode mode, androidx.appcompat.view.menu.o_2 menu) {
        // Menu wrappers come from the state map, so repeated calls with the same menu reuse one
        // wrapper.
        return ((ActionMode.Callback) __db).onPrepareActionMode(getActionModeWrapper(mode), getMenuWrapper(menu));
    }

    @Override
    public final boolean onCreateActionMode(SupportActionMode mode, androidx.appcompat.view.menu.o_2 menu) {
        return ((ActionMode.Callback) __db).onCreateActionMode(getActionModeWrapper(mode), getMenuWrapper(menu));
    }

    @Override
    public final void onDestroyActionMode(SupportActionMode mode) {
        ((ActionMode.Callback) __db).onDestroyActionMode(getActionModeWrapper(mode));
    }

    /**
     * Searches the cached wrappers by identity (==); a mode with no match gets a new wrapper,
     * which is appended for later lookups.
     */
    public final ActionModeWrapper getActionModeWrapper(SupportActionMode mode) {
        int size = ((ArrayList) delegate).size();
        for (int index = 0; index < size; index++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) ((ArrayList) delegate).get(index);
            if (wrapper != null && wrapper.wrappedMode == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) __insertAdapterOfSystemIdInfo, mode);
        ((ArrayList) delegate).add(wrapper);
        return wrapper;
    }

    /**
     * Reads the any-getter value from the bean; a null value writes nothing, and a value that is
     * not a Map is reported as a bad definition naming the getter and the actual class.
     */
    public final void getAndSerialize(com.fasterxml.jackson.core.f_2 generator, SerializationContext provider, Object bean) {
        AccessorMember member = (AccessorMember) __insertAdapterOfSystemIdInfo;
        Object value = member.getValue(bean);
        if (value == null) {
            return;
        }
        if (!(value instanceof Map)) {
            provider.reportBadDefinition(((PropertyInfo) __db).getType(),
                    Strings.concat("Value returned by 'any-getter' ", member.getName(), "() not java.util.Map but ",
                    value.getClass().getName()));
            throw null;
        }
        // state is non-null only when the constructor's serializer was a MapValueSerializer, and
        // then the Map is written field by field; otherwise the serializer writes it as one value.
        if (state != null) {
            ((MapValueSerializer) state).serializeFields((Map) value, generator, provider);
            return;
        }
        ((ValueSerializer) delegate).serialize(generator, provider, value);
    }

    public final Menu getMenuWrapper(androidx.appcompat.view.menu.o_2 menu) {
        // A menu without a cached wrapper gets a new F_2 wrapper, stored under that menu for later
        // calls.
        Menu wrapped = (Menu) ((SimpleMap) state).getOrDefault(menu, null);
        if (wrapped == null) {
            wrapped = new F_2((Context) __insertAdapterOfSystemIdInfo, menu);
            ((SimpleMap) state).put(menu, wrapped);
        }
        return wrapped;
    }

    /**
     * Finds the row for the given id.
     */
    public SystemIdInfo findSystemIdInfo(final WorkGenerationalId id) {
        Checks.checkNotNull(id, "id");
        // Parameter 1 is the work spec id and parameter 2 the generation, bound as a long.
        final RoomStatement statement = RoomStatement.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
        if (id.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id.workSpecId);
        }
        statement.bindLong(2, (long) id.generation);
        RoomDatabase database = (RoomDatabase) this.__db;
        SystemIdInfo local = null;
        database.assertNotMainThread();
        Cursor cursor = database.query(statement, null);
        try {
            // Indexes are looked up by column name, so the order of the SELECT * columns does not
            // matter.
            int columnIndexOfWorkSpecId = SeatUtils.getColumnIndexOrThrow(cursor, "work_spec_id");
            int columnIndexOfGeneration = SeatUtils.getColumnIndexOrThrow(cursor, "generation");
            int columnIndexOfSystemId = SeatUtils.getColumnIndexOrThrow(cursor, "system_id");
            // The loop breaks after one pass, so only the first row is read; with no row,
            // moveToFirst is false and null is returned.
            while (cursor.moveToFirst()) {
                String temp;
                if(cursor.isNull(columnIndexOfWorkSpecId)) {
                    temp = null;
                } else {
                    temp = cursor.getString(columnIndexOfWorkSpecId);
                }
                final int tmpGeneration = cursor.getInt(columnIndexOfGeneration);
                final int tmpSystemId = cursor.getInt(columnIndexOfSystemId);
                local =  new SystemIdInfo(temp, tmpGeneration, tmpSystemId);
                break;
            }
        } finally {
            // The cursor is closed and the statement released even when reading a column fails.
            cursor.close();
            statement.release();
        }
        return local;
    }

    /**
     * Inserts the entity into the database.
     */
    public void insertSystemIdInfo(final SystemIdInfo info) {
        RoomDatabase database = (RoomDatabase) this.__db;
        database.assertNotMainThread();
        database.beginTransaction();
        // If the adapter throws, the transaction ends without being marked successful and the
        // exception propagates.
        try {
            ((EntityInserter) this.__insertAdapterOfSystemIdInfo).insert(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void offer(ActorMessage message) {
        try {
            // Sends without waiting; a closed channel rethrows its close cause, or a
            // ClosedSendException when it closed without one, and a failed send raises
            // IllegalStateException.
            Object result = ((MessageChannel) delegate).trySend(message);
            boolean closed = result instanceof ClosedResult;
            Throwable cause = null;
            if (closed) {
                ClosedResult closedResult = (ClosedResult) result;
                if (closedResult != null) {
                    cause = closedResult.cause;
                }
                throw cause == null ? new ClosedSendException("Channel was closed normally") : cause;
            }
            if (result instanceof FailedResult) {
                throw new IllegalStateException("Check failed.");
            }
            // Only the first pending message starts the consumer loop.
            if (((AtomicInteger) this.state).getAndIncrement() == 0) {
                TrucoHelpers.launch((Scope) __db, new ActorLoop(this, null));
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        // Only variant 5 returns its own text, the name HmacSHA256; every other role uses Object's
        // default form.
        switch (variant) {
            case 5:
                return (String) __insertAdapterOfSystemIdInfo;
            default:
                return super.toString();
        }
    }

    /**
     * The two names are set before the null check, and the secret is copied, so later changes to
     * the caller's array do not reach this instance.
     */
    public SystemIdInfoDao(SignatureHelper signatureHelper, byte[] secret) {
        variant = 5;
        __db = "HS256";
        __insertAdapterOfSystemIdInfo = "HmacSHA256";
        if (secret == null) {
            throw new IllegalArgumentException("The Secret cannot be null");
        }
        state = Arrays.copyOf(secret, secret.length);
        this.delegate = signatureHelper;
    }

    public SystemIdInfoDao(Context context, ActionMode.Callback callback) {
        variant = 1;
        __insertAdapterOfSystemIdInfo = context;
        this.__db = callback;
        delegate = new ArrayList<>();
        state = new SimpleMap();
    }

    public SystemIdInfoDao(Typeface typeface, MetadataList metadataList) {
        variant = 4;
        this.state = typeface;
        this.__db = metadataList;
        delegate = new androidx.emoji2.text.v_2(1024);
        // A zero offset means the vector is absent and gives a count of 0; otherwise the int at
        // vectorPosition is a relative offset to the vector, whose first int is its length.
        int listOffset = metadataList.offset(6);
        int count;
        if (listOffset != 0) {
            int vectorPosition = listOffset + metadataList.position;
            int vectorStart = metadataList.buffer.getInt(vectorPosition) + vectorPosition;
            count = metadataList.buffer.getInt(vectorStart);
        } else {
            count = 0;
        }
        // Two chars per entry, enough for any codepoint.
        __insertAdapterOfSystemIdInfo = new char[count * 2];
        // The same length is read again to bound the loop, so the loop fills exactly the char
        // array sized above.
        int secondOffset = metadataList.offset(6);
        int length;
        if (secondOffset != 0) {
            int vectorPosition = secondOffset + metadataList.position;
            int vectorStart = metadataList.buffer.getInt(vectorPosition) + vectorPosition;
            length = metadataList.buffer.getInt(vectorStart);
        } else {
            length = 0;
        }
        for (int index = 0; index < length; index++) {
            androidx.emoji2.text.p_2 metadata = new androidx.emoji2.text.p_2(this, index);
            MetadataItem item = metadata.c();
            int idOffset = item.offset(4);
            // Entry i writes its codepoint at chars 2i and 2i+1, e.g. entry 3 at 6 and 7; a
            // codepoint that fits in one char leaves the second as zero, and a missing id writes
            // codepoint 0.
            Character.toChars(idOffset != 0 ? item.buffer.getInt(idOffset + item.position) : 0,
                    (char[]) __insertAdapterOfSystemIdInfo, index * 2);
            // Fails with this message when b() is not positive, before the delegate receives the
            // bounds 0 and b()-1.
            CursorUtil.check(metadata.b() > 0, "invalid metadata codepoint length");
            ((androidx.emoji2.text.v_2) delegate).a(metadata, 0, metadata.b() - 1);
        }
    }

    public SystemIdInfoDao(PropertyDescriptor property, AccessorMember member, ValueSerializer serializer) {
        variant = 6;
        __insertAdapterOfSystemIdInfo = member;
        this.__db = property;
        this.delegate = serializer;
        if (serializer instanceof MapValueSerializer) {
            state = (MapValueSerializer) serializer;
        }
    }

    /**
     * Constructs the Dao.
     * 
     * @param database The Room database.
     */
    public SystemIdInfoDao(final RoomDatabase database) {
        // Two SystemIdInfoQuery objects, variants 0 and 1, go to delegate and state; the insert
        // adapter is built with mode 2.
        variant = 0;
        this.__db = database;
        this.__insertAdapterOfSystemIdInfo = new EntityInsertAdapter(this, database,2);
        delegate = new SystemIdInfoQuery(this, database, 0);
        state = new SystemIdInfoQuery(this, database, 1);
    }

    public SystemIdInfoDao(Scope scope, CompletionListener onComplete, MessageConsumer consumeMessage) {
        UndeliveredHandler onUndelivered = UndeliveredHandler.INSTANCE;
        variant = 3;
        this.__db = scope;
        __insertAdapterOfSystemIdInfo = consumeMessage;
        // Channel capacity is Integer.MAX_VALUE, and the counter starts at 0 so the first offer
        // launches the loop.
        delegate = Checks.createChannel(Integer.MAX_VALUE, null, 6);
        state = new AtomicInteger(0);
        Job job = (Job) scope.getCoroutineContext().get(JobKey.INSTANCE);
        // A scope without a Job gets no completion handler, so onComplete is then never
        // registered.
        if (job != null) {
            ActorCompletion completion = new ActorCompletion(onComplete, 0, this, onUndelivered);
            ((JobImpl) job).invokeOnCompletion(false, true, completion);
        }
    }

    /**
     * The cast to T is erased, so the Throwable is thrown as it is; the RuntimeException return
     * type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
