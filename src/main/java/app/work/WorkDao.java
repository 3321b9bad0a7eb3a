package app.work;

import runtime.CursorUtil;
import runtime.WorkToken;

import android.database.Cursor;

import androidx.transition.y_2;
import androidx.work.impl.WorkDatabase;

import app.billing.ActionPhraseMapper;
import app.obvino.EmpilhadorAcoes;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;

import cancellation.CancelListener;

import collections.CollectionUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import gson.GsonBuilderFactory;

import introspection.TypeContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import room.InsertionAdapter;
import room.RoomDatabase;
import room.RoomStatement;

import sync.ControleSincronia;


import typeinfo.TypeDescriptor;

import typeresolve.TypeBindingSet;
import typeresolve.TypeResolver;

/**
 * The two fields take a different type depending on the constructor used, and each method casts
 * them to the type its own constructor stored. Calling a method on an instance built by another
 * constructor fails with ClassCastException.
 */
public final class WorkDao implements CancelListener, TypeContext {
    public final Object database;
    public final Object cache;

    public WorkDao() {
        this.database = new Object();
        this.cache = new LinkedHashMap();
    }

    public WorkDao(Object obj, Object obj2) {
        this.database = obj;
        this.cache = obj2;
    }

    public WorkDao(WorkDatabase workDatabase) {
        this.database = workDatabase;
        this.cache = new DaoAdapter(this, workDatabase, 1);
    }

    public WorkDao(Object cache, Object database, int i) {
        this.cache = cache;
        this.database = database;
    }

    public WorkDao(EmpilhadorAcoes empilhadorAcoes) {
        this.database = empilhadorAcoes;
        this.cache = GsonBuilderFactory.criarGsonBuilder().create();
    }

    /**
     * Pairs the two values with fractions 0 and 1.
     */
    public WorkDao(int start, int end) {
        this.database = new int[]{start, end};
        this.cache = new float[]{0.0f, 1.0f};
    }

    /**
     * Pairs start, center and end with fractions 0, 0.5 and 1.
     */
    public WorkDao(int start, int center, int end) {
        this.database = new int[]{start, center, end};
        this.cache = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * The size comes from the first list, so a shorter second list throws
     * IndexOutOfBoundsException. A null element in either list throws on unboxing.
     */
    public WorkDao(ArrayList arrayList, ArrayList arrayList2) {
        int size = arrayList.size();
        this.database = new int[size];
        this.cache = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.database)[i] = (Integer) arrayList.get(i);
            ((float[]) this.cache)[i] = (Float) arrayList2.get(i);
        }
    }

    @Override
    public final TypeDescriptor resolveType(Type type) {
        return ((TypeResolver) this.database).resolve(null, type, (TypeBindingSet) this.cache);
    }

    /**
     * The database object serves as the lock for the token map in every map operation here.
     */
    public final boolean contains(WorkGenerationalId workGenerationalId) {
        boolean containsKey;
        synchronized (this.database) {
            containsKey = ((Map) this.cache).containsKey(workGenerationalId);
        }
        return containsKey;
    }

    @Override
    public final void onCancel() {
        ((y_2) this.database).cancel();
    }

    public final Long getLongValue(String key) {
        Long value;
        // Returns null both when no row has the key and when the stored value is NULL.
        RoomStatement statement = RoomStatement.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        statement.bindString(1, key);
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = CursorUtil.query(roomDatabase, statement);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.isNull(0)) {
                    value = null;
                } else {
                    value = Long.valueOf(cursor.getLong(0));
                }
            } else {
                value = null;
            }
            return value;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    public final void insertPreference(Preference preference) {
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if insert returns normally. endTransaction
        // always runs, so a throwing insert leaves the transaction unmarked.
        roomDatabase.beginTransaction();
        try {
            ((InsertionAdapter) this.cache).insert(preference);
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
        }
    }

    /**
     * Holding lockMensagem serialises this push and its log line with other holders of that lock.
     * The parameter map carries enum names as strings.
     */
    public final void empilharCorrer(boolean recuperouDeErro) {
        synchronized (ControleSincronia.lockMensagem) {
            TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum = TipoAcaoEmpilhavelEnum.CORRER;
            SemanticaParaFraseEnum semanticaParaFraseEnum = SemanticaParaFraseEnum.CORRER;
            TiposFrasesEnum phraseForActionSemanticaJogo = ActionPhraseMapper.obterFrase(tipoAcaoEmpilhavelEnum, semanticaParaFraseEnum);
            Object obj = this.database;
            HashMap map = new HashMap();
            map.put(ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM.name(), semanticaParaFraseEnum.name());
            map.put(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM.name(), phraseForActionSemanticaJogo.name());
            ((EmpilhadorAcoes) obj).empilhar(tipoAcaoEmpilhavelEnum, recuperouDeErro, map);
            FirebaseCrashlytics.getInstance().log("listenerBtCorrer CORRER recuperouDeErro:" + recuperouDeErro);
        }
    }

    /**
     * Returns null when no token is held for the id.
     */
    public final WorkToken remove(WorkGenerationalId workGenerationalId) {
        WorkToken token;
        java.util.Objects.requireNonNull(workGenerationalId, "id");
        synchronized (this.database) {
            token = (WorkToken) ((Map) this.cache).remove(workGenerationalId);
        }
        return token;
    }

    // Removes and returns every token whose id belongs to the given work spec.
    public final List removeAllFor(String workSpecId) {
        List list;
        java.util.Objects.requireNonNull(workSpecId, "workSpecId");
        synchronized (this.database) {
            Map map = (Map) this.cache;
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            // Matches are collected first and removed afterwards, so the map is never modified
            // while it is being iterated. With no match, nothing is removed and the returned list
            // is empty.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (java.util.Objects.equals(((WorkGenerationalId) entry.getKey()).workSpecId, workSpecId)) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            for (WorkGenerationalId id : (Set<WorkGenerationalId>) linkedHashMap.keySet()) {
                ((Map) this.cache).remove(id);
            }
            list = CollectionUtil.toList((Iterable) linkedHashMap.values());
        }
        return list;
    }

    /**
     * Get-or-create under the lock, so concurrent callers asking for the same id receive the same
     * token instance.
     */
    public final WorkToken tokenFor(WorkGenerationalId workGenerationalId) {
        WorkToken token;
        synchronized (this.database) {
            Map map = (Map) this.cache;
            Object obj = map.get(workGenerationalId);
            if (obj == null) {
                obj = new WorkToken(workGenerationalId);
                map.put(workGenerationalId, obj);
            }
            token = (WorkToken) obj;
        }
        return token;
    }
}
