package app.work;

import runtime.CursorUtil;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.A_2;
import androidx.lifecycle.C_2;
import androidx.work.B_2;
import androidx.work.x_2;
import androidx.work.y_2;

import app.controle.ControleTimeoutLocal;
import app.listener.ContextoEquipe;
import app.listener.ContextoNomes;
import app.partida.OnlineTable;
import app.partida.PartidaMesa;
import app.sala.EntrarSalaTask;
import app.timeout.ControleTimeout;
import app.truco.view.PartidaView;

import br.com.ixsatec.truco.dto.SituacaoConexaoJogadorDTO;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import callback.Callback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import compat.ContextHelper;

import executor.TaskScheduler;

import futures.ResultFuture;

import room.RoomDatabase;
import room.RoomStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;


/**
 * owner and delegate have no fixed type. Each method casts them for the variant it serves, so a
 * method called on the wrong variant throws ClassCastException.
 */
public final class WorkStoreHelper implements y_2, ContextoEquipe, ContextoNomes {
    // Selects which of the behaviours bundled in this class an instance serves.
    public final int variant;
    public Object owner;
    public Object delegate;

    /**
     * Every variant except 5 starts with a live holder and a result future and immediately
     * publishes y_2.k. Variant 5 leaves both fields null.
     */
    public WorkStoreHelper(int variant) {
        this.variant = variant;
        if (variant != 5) {
            this.owner = new C_2();
            this.delegate = new ResultFuture();
            setResult(y_2.k);
        }
    }

    /**
     * delegate is assigned before the task is submitted because the task receives this and may run
     * before the constructor returns.
     */
    public WorkStoreHelper(com.facebook.t_2 callable) {
        this.variant = 6;
        this.delegate = new CountDownLatch(1);
        com.facebook.u_2.d().execute(new FutureTask(new com.facebook.internal.A_2(0, this, callable)));
    }

    @Override
    public final void atualizarTela() {
        // Variant 8 ignores screen refreshes.
        switch (this.variant) {
            case 8:
                break;
            default:
                OnlineTable.atualizarTelaInicial((OnlineTable) this.delegate, (PartidaView) this.owner);
                break;
        }
    }

    @Override
    public final void notificarStatus(boolean connecting, String status, Exception exception) {
    }

    /**
     * The current screen is finished before the new one is created, and estadoAtual is updated
     * first, so the factory and the log see the new state.
     */
    @Override
    public final void mudouEstado(TiposEstadoEnum estado, Map parametros) {
        ((PartidaMesa) this.delegate).telaAtual.finalizar();
        PartidaMesa partidaMesa = (PartidaMesa) this.delegate;
        partidaMesa.estadoAtual = estado;
        partidaMesa.telaAtual = partidaMesa.fabricaEstados.criar(estado, (PartidaView) this.owner, parametros, false, partidaMesa.contexto);
        ((PartidaView) this.owner).mostraBtComentarios();
        FirebaseCrashlytics.getInstance().log("MUDOU_ESTADO: " + ((PartidaMesa) this.delegate).estadoAtual.name());
        ((PartidaMesa) this.delegate).estadoAtual.name();
    }

    public final void openUri(Context context, Uri uri) {
        ((Intent) this.owner).setData(uri);
        ContextHelper.startActivity(context, (Intent) this.owner, (Bundle) this.delegate);
    }

    @Override
    public final void erro(String status, Exception exception) {
        OnlineTable onlineTable = (OnlineTable) this.delegate;
        PartidaView partidaView = (PartidaView) this.owner;
        onlineTable.getClass();
        OnlineTable.tratarErroRequisicao(partidaView, true, false, status, exception);
    }

    @Override
    public final void expirado(MotivoSaiu motivoSaiu) {
        // Only variant 9 routes expiry to the view; every other variant forwards it to the
        // room-entry listener.
        switch (this.variant) {
            case 9:
                ((PartidaView) this.owner).tratarExpirado(motivoSaiu);
                return;
            default:
                ((EntrarSalaTask) this.delegate).listener.expirado(motivoSaiu);
                return;
        }
    }

    public final void reportError(String error, Exception exception) {
        ((EntrarSalaTask) this.delegate).listener.erro(error, exception);
    }

    @Override
    public final void atualizarConexoes(HashMap situacoes, boolean conectado, List lista) {
        OnlineTable onlineTable = (OnlineTable) this.delegate;
        ControleTimeout controle = onlineTable.controleTimeout;
        controle.conectado = conectado;
        // When connected, per-player updates and the panel refresh are skipped for
        // ControleTimeoutLocal. When disconnected, recovery starts only if no reconnection is
        // already under way.
        if (conectado) {
            if (!(controle instanceof ControleTimeoutLocal)) {
                for (Map.Entry entry : (Set<Map.Entry>) situacoes.entrySet()) {
                    ((PartidaView) this.owner).atualizarConexoesJogadores((PosicaoJogadorEnum) entry.getKey(), (SituacaoConexaoJogadorDTO) entry.getValue());
                }
                ((OnlineTable) this.delegate).painelConexoes.atualizar(lista);
                ((OnlineTable) this.delegate).estado.name();
            }
        } else {
            Objects.toString(onlineTable.estado);
            if (!((OnlineTable) this.delegate).conexao.reconectando()) {
                OnlineTable table = (OnlineTable) this.delegate;
                table.recuperador.recuperar(table.estado);
            }
        }
    }

    /**
     * Returns the work_spec_id of every row whose prerequisite_id equals the argument; the list is
     * empty when none match. A null argument binds SQL NULL, which never matches under =, so it
     * also yields an empty list.
     */
    public final ArrayList findPrerequisiteIds(String str) {
        RoomStatement statement = RoomStatement.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        ((RoomDatabase) this.owner).assertNotSuspendingTransaction();
        Cursor cursor = CursorUtil.query((RoomDatabase) this.owner, statement);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns true when no prerequisite of the spec has a state other than 2, including when it
     * has no prerequisites at all. Returns false when any does, or when no row comes back. A null
     * argument matches no dependency row, so the count is 0 and the result is true.
     */
    public final boolean hasUnfinishedPrerequisites(String str) {
        boolean z = true;
        RoomStatement statement = RoomStatement.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        ((RoomDatabase) this.owner).assertNotSuspendingTransaction();
        Cursor cursor = CursorUtil.query((RoomDatabase) this.owner, statement);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) == 0) {
                    z = false;
                }
            } else {
                z = false;
            }
            return z;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    public final void setResult(B_2 state) {
        A_2 liveData = (C_2) this.owner;
        int postPending;
        // Stores the new state and posts it to the main thread unless a post is already pending.
        synchronized (liveData.a_2) {
            postPending = liveData.f == A_2.k ? 1 : 0;
            liveData.f = state;
        }
        // The post happens outside the lock. Only states of type x_2 or v_2 complete the future;
        // other states only update the held value.
        if (postPending != 0) {
            TaskScheduler.getInstance().postToMainThread(liveData.j);
        }
        if (state instanceof x_2) {
            ((ResultFuture) this.delegate).set((x_2) state);
        } else if (state instanceof androidx.work.v_2) {
            ((ResultFuture) this.delegate).setException(((androidx.work.v_2) state).a);
        }
    }

    public WorkStoreHelper(int variant, Object owner, Callback callback) {
        this.variant = variant;
        this.owner = owner;
        this.delegate = callback;
    }

    public WorkStoreHelper(Runnable runnable, Object owner, int variant) {
        this.variant = variant;
        this.delegate = runnable;
        this.owner = owner;
    }

    /**
     * Variant 3 keeps an identity-based set, so members are compared by reference rather than
     * equals(). All other variants wrap the database in a DaoAdapter.
     */
    public WorkStoreHelper(RoomDatabase roomDatabase, int i) {
        this.variant = i;
        if (i != 3) {
            this.owner = roomDatabase;
            this.delegate = new DaoAdapter(this, roomDatabase, 0);
        } else {
            java.util.Objects.requireNonNull(roomDatabase, "database");
            this.owner = roomDatabase;
            Set set = Collections.newSetFromMap(new IdentityHashMap());
            java.util.Objects.requireNonNull(set, "newSetFromMap(IdentityHashMap())");
            this.delegate = set;
        }
    }
}
