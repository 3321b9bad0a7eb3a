/*
 * Keeps two untyped fields, array and peer, filled by whichever constructor is used. As a growable
 * int table, ensureCapacity lazily creates or enlarges array as an int[] whose unused slots hold
 * -1, and clearAll resets every slot and drops peer. As a position-context listener,
 * onEstadoAlterado stores the new state on the PartidaMesa in peer and builds its next round with
 * the PartidaView in array. The success and failure callbacks do nothing.
 */
package app.work;

import android.os.Handler;
import android.webkit.WebMessagePort;

import app.partida.PartidaMesa;
import app.truco.view.PartidaView;

import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import app.loader.ResultCallback;

import contexto.ContextoPosicoes;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class IndexedIntTracker implements ContextoPosicoes {

    public Object array;
	public Object peer;

    /**
     * Kind 5 stores two HashMaps, kind 6 a HashMap of initial capacity 64 and an empty
     * AtomicReference, and any other kind leaves both fields null.
     */
    public IndexedIntTracker(int kind) {
        if (kind != 5) {
            if (kind != 6) {
                return;
            }
            this.array = new HashMap<>(64);
            this.peer = new AtomicReference<>();
            return;
        }
        this.array = new HashMap<>();
        this.peer = new HashMap<>();
    }

	@Override
					public final void onSucesso() {
					}
	
	@Override
	public final void onFalha(boolean retorno, String tipoJogadorPega, Exception erroRequisicao) {
	}

	/**
	 * Needs the two-Object constructor with the table first, since that puts the PartidaMesa in
	 * peer and the view in array.
	 */
	@Override
	public final void onEstadoAlterado(TiposEstadoEnum state, Map paramsEdicaoDto) {
		((PartidaMesa)peer).estadoAtual = state;
		// A null state is still stored, but the round is then left as it was.
		if (((PartidaMesa)peer).estadoAtual != null) {
			((PartidaMesa)peer).rodada = ((PartidaMesa)peer).fabricaEstados.criarEstado(((PartidaMesa)peer).estadoAtual, (PartidaView) array, paramsEdicaoDto, false, ((PartidaMesa)peer).partida);
		}
	}

    /**
     * Keeps the array's length, so indexes already covered need no regrowth; a null array stays
     * null.
     */
    public final void clearAll() {
        Object values = this.array;
        if (((int[]) values) != null) {
            Arrays.fill((int[]) values, -1);
        }
        this.peer = null;
    }

    public final void ensureCapacity(int index) {
        Object values = this.array;
        if (((int[]) values) == null) {
            // First allocation has at least 11 slots: index 3 gives max(3,10)+1 = 11, index 40
            // gives 41.
            int[] created = new int[Math.max(index, 10) + 1];
            this.array = created;
            Arrays.fill(created, -1);
            return;
        } else if (index >= ((int[]) values).length) {
            int[] previous = (int[]) values;
            Object current = this.array;
            int length = ((int[]) current).length;
            // Doubles until index fits: length 11 with index 30 goes to 22, then 44.
            while (length <= index) {
                length *= 2;
            }
            int[] grown = new int[length];
            this.array = grown;
            System.arraycopy(previous, 0, grown, 0, previous.length);
            Object resized = this.array;
            // Only the new tail gets -1, so copied entries survive: growing from 11 to 44 fills
            // slots 11 to 43.
            Arrays.fill((int[]) resized, previous.length, ((int[]) resized).length, -1);
        }
    }

    public IndexedIntTracker(WebMessagePort port) {
        this.array = port;
    }

    public IndexedIntTracker(ResultCallback callback, Handler handler) {
        this.array = callback;
        this.peer = handler;
    }

    public IndexedIntTracker(Object obj, Object obj2) {
        this.peer = obj;
        this.array = obj2;
    }
}
