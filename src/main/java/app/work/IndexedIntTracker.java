package app.work;

import android.os.Handler;
import android.webkit.WebMessagePort;

import androidx.recyclerview.widget.t0_2;

import app.partida.PartidaMesa;
import app.truco.view.PartidaView;

import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import app.loader.ResultCallback;

import contexto.ContextoPosicoes;

import databind.ValueSerializer;
import databind.ValueType;

import internal.InternalAccess;

import ioutil.Closeables;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import keys.TypeKey;

import okhttp3.A_2;
import okhttp3.B_2;
import okhttp3.D_2;

import request.RequestResult;
import request.ResultRunnable;

import room.RoomDatabase;

import session.ConnectionAllocation;
import session.ConnectionHandle;
import session.PooledConnection;

import tasks.FailureRunnable;

import websocket.WebSocketSession;

/**
 * What `array` and `peer` hold depends on the constructor used. Each method casts them for its own
 * role only.
 */
public final class IndexedIntTracker implements ContextoPosicoes, okhttp3.f_2 {

    public Object array;
	public Object peer;

    /**
     * Kind 5 creates two HashMaps. Kind 6 creates a handler map presized to 64 plus an
     * AtomicReference cache. Any other kind leaves both fields null; the int array role then
     * allocates lazily in ensureCapacity.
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
					public final void aoIniciar() {
					}
	
	@Override
	public final void aoResponder(boolean retorno, String tipoJogadorPega, Exception erroRequisicao) {
	}

	@Override
	public final void aoMudarEstado(TiposEstadoEnum state, Map paramsEdicaoDto) {
		((PartidaMesa)peer).estadoAtual = state;
		// A null state leaves the previous estado object in place.
		if (((PartidaMesa)peer).estadoAtual != null) {
			((PartidaMesa)peer).estado = ((PartidaMesa)peer).fabricaEstados.criar(((PartidaMesa)peer).estadoAtual, (PartidaView) array, paramsEdicaoDto, false, ((PartidaMesa)peer).contexto);
		}
	}

    /**
	 * Registra o <code>messageHandler</code> pela <code>messageHandlerKey</code> dada.
	 * 
	 * @param messageHandlerKey
	 * @param messageHandler
	 */
	public final void registerHandler(Class messageHandlerKey, ValueSerializer messageHandler) {
		
		synchronized (this) {
			
			// The cached value in `peer` is cleared only when the key is new. Replacing an
			// existing handler keeps the cache.
			if (((HashMap) this.array).put(new TypeKey(messageHandlerKey, true),
					messageHandler) == null) {
				
				((AtomicReference)this.peer).set(null);
			}
		}
	}

    /**
     * -1 marks an empty slot. The array keeps its size, while the entry list is dropped.
     */
    public final void clearAll() {
        Object values = this.array;
        if (((int[]) values) != null) {
            Arrays.fill((int[]) values, -1);
        }
        this.peer = null;
    }

    /**
     * The first allocation has max(index, 10) + 1 slots. Growth doubles until the index fits, for
     * example 11 to 22 to 44 for index 30. New slots are filled with -1.
     */
    public final void ensureCapacity(int index) {
        Object values = this.array;
        if (((int[]) values) == null) {
            int[] created = new int[Math.max(index, 10) + 1];
            this.array = created;
            Arrays.fill(created, -1);
            return;
        } else if (index >= ((int[]) values).length) {
            int[] previous = (int[]) values;
            Object current = this.array;
            int length = ((int[]) current).length;
            while (length <= index) {
                length *= 2;
            }
            int[] grown = new int[length];
            this.array = grown;
            System.arraycopy(previous, 0, grown, 0, previous.length);
            Object resized = this.array;
            Arrays.fill((int[]) resized, previous.length, ((int[]) resized).length, -1);
        }
    }

    /**
     * Returns -1 if there is no array or the position is past its end. Otherwise it returns the
     * exclusive end of the range it cleared to -1, which starts at position.
     */
    public final int pruneFrom(int position) {
        Object values = this.array;
        int found = -1;
        if (((int[]) values) == null) {
            return -1;
        }
        if (position >= ((int[]) values).length) {
            return -1;
        }
        Object entries = this.peer;
        if (((List) entries) != null) {
            List list = (List) entries;
            t0_2 match = null;
            if (list != null) {
                // Searches from the end for an entry at exactly this position and drops it.
                int index = list.size() - 1;
                while (true) {
                    if (index < 0) {
                        break;
                    }
                    t0_2 candidate = (t0_2) ((List) this.peer).get(index);
                    if (candidate.a == position) {
                        match = candidate;
                        break;
                    }
                    index--;
                }
            }
            if (match != null) {
                ((List) this.peer).remove(match);
            }
            // The first remaining entry at or after the position bounds the clear. For example,
            // with entries at 3 and 8 and position 5, slots 5 to 8 are cleared, the entry at 8 is
            // removed, and the method returns 9.
            int size = ((List) this.peer).size();
            int index = 0;
            while (true) {
                if (index >= size) {
                    break;
                } else if (((t0_2) ((List) this.peer).get(index)).a >= position) {
                    found = index;
                    break;
                } else {
                    index++;
                }
            }
            if (found != -1) {
                t0_2 next = (t0_2) ((List) this.peer).get(found);
                ((List) this.peer).remove(found);
                found = next.a;
            }
        }
        // With no bounding entry, everything from the position to the end is cleared.
        if (found == -1) {
            int[] all = (int[]) this.array;
            Arrays.fill(all, position, all.length, -1);
            return ((int[]) this.array).length;
        }
        int end = found + 1;
        int min = Math.min(end, ((int[]) this.array).length);
        Arrays.fill((int[]) this.array, position, min, -1);
        return min;
    }

    public final void insertSpace(int position, int count) {
        Object values = this.array;
        if (((int[]) values) != null) {
            if (position >= ((int[]) values).length) {
                return;
            }
            // Growing first keeps the copy length non-negative. For example, with length 11,
            // position 2 and count 3, six values move from 2 to 5. Values shifted past the end are
            // dropped.
            ensureCapacity(position + count);
            int[] all = (int[]) this.array;
            System.arraycopy(all, position, all, position + count, (all.length - position) - count);
            Arrays.fill((int[]) this.array, position, position + count, -1);
            Object entries = this.peer;
            List list = (List) entries;
            if (list != null) {
                for (int index = list.size() - 1; index >= 0; index--) {
                    t0_2 entry = (t0_2) ((List) this.peer).get(index);
                    int entryPosition = entry.a;
                    // Entries at or after the insertion point move up by count.
                    if (entryPosition >= position) {
                        entry.a = entryPosition + count;
                    }
                }
            }
        }
    }

    public final void deleteRange(int position, int count) {
        Object values = this.array;
        if (((int[]) values) != null) {
            if (position >= ((int[]) values).length) {
                return;
            }
            int end = position + count;
            // Growing to `end` keeps the copy length non-negative. The last count slots are
            // refilled with -1 after the shift.
            ensureCapacity(end);
            int[] all = (int[]) this.array;
            System.arraycopy(all, end, all, position, (all.length - position) - count);
            int[] resized = (int[]) this.array;
            Arrays.fill(resized, resized.length - count, resized.length, -1);
            Object entries = this.peer;
            List list = (List) entries;
            if (list != null) {
                for (int index = list.size() - 1; index >= 0; index--) {
                    t0_2 entry = (t0_2) ((List) this.peer).get(index);
                    int entryPosition = entry.a;
                    // Entries inside the deleted range are removed, and those after it move down
                    // by count.
                    if (entryPosition >= position) {
                        if (entryPosition < end) {
                            ((List) this.peer).remove(index);
                        } else {
                            entry.a = entryPosition - count;
                        }
                    }
                }
            }
        }
    }

    /**
     * Processe a <code>mensagem</code> passada.
     * 
     * 
     * @param mensagem a mensagem a ser processada
     */
    public final void dispatchMessage(RequestResult mensagem) {
        int codigo = mensagem.code;
        // Code 0 means success. Any other code goes to the failure runnable, and both are posted
        // to the Handler so the callback runs on its thread.
        if (codigo == 0) {
            final ResultCallback callbackSucesso = (ResultCallback)this.array;
            
            ((Handler) this.peer).post(new ResultRunnable(this, 0, callbackSucesso, mensagem.value));
        } else {
            final ResultCallback callbackFalha = (ResultCallback)this.array;
            ((Handler)this.peer).post(new FailureRunnable(this, callbackFalha, codigo));
        }
    }

    /**
	 * @param key
	 * @return Retorne o <code>MessageHandler</code> registrado para a <code>key</code> informada.
	 */
	public final ValueSerializer findHandlerByKey(ValueType key) {
		
		// Lookups take the same lock as registerHandler, so they never see the map mid-update.
		synchronized (this) {

			return (ValueSerializer) ((HashMap) this.array).get(new TypeKey(key));
		}
	}

    /**
	 * @param messageClass
	 * @return Retorne o <code>MessageHandler</code> registrado para a <code>messageClass</code> informada.
	 */
	public final ValueSerializer findHandlerByClass(Class messageClass) {
		
		synchronized (this) {

			return (ValueSerializer) ((HashMap) this.array).get(new TypeKey(messageClass, false));
		}
	}

    /**
     * A failed call fails the socket with no response to attach.
     */
    @Override
	public final void onFailure(okhttp3.e_2 call, IOException exception) {
		((WebSocketSession) this.peer).failWebSocket(exception, null);
	}

    @Override
	public final void onResponse(okhttp3.e_2 call, D_2 response) {
		try {

			((WebSocketSession) this.peer).checkResponse(response);
		}
		catch (final ProtocolException e) {

			((WebSocketSession) this.peer).failWebSocket(e, response);
			// The response is closed after failWebSocket, and no streams are set up.
			Closeables.closeQuietly(response);
			
			return;
		}

		// A getClass call here only forces a NullPointerException when the receiver is null.
		InternalAccess.instance.getClass();
		ConnectionAllocation streamAllocation = ((A_2) call).b.b;
		// noNewStreams is called so this connection is not given to other calls once the socket
		// owns it.
		streamAllocation.noNewStreams();
		PooledConnection connection = streamAllocation.connection();

		final ConnectionHandle streams = new ConnectionHandle(connection.source, connection.sink, streamAllocation);

		try {

			((WebSocketSession) this.peer).listener.getClass();

			final StringBuilder builder = new StringBuilder("OkHttp WebSocket ");
			final okhttp3.t_2 url = ((B_2) this.array).a_2;
			url.getClass();
			// Redact the url before using it as the thread name.
			okhttp3.s_2 redacted;
			try {
				redacted = new okhttp3.s_2();
				redacted.d(url, "/...");
			} catch (IllegalArgumentException e) {
				redacted = null;
			}
			redacted.getClass();
			redacted.f = okhttp3.t_2.a("", 0, 0, " \"':;<=>@[]^`{}|/\\?#", false, false, false, true);
			redacted.g = okhttp3.t_2.a("", 0, 0, " \"':;<=>@[]^`{}|/\\?#", false, false, false, true);
			final String name = builder.append(redacted.a().i).toString();

			((WebSocketSession) this.peer).initReaderAndWriter(name, streams);
			// A timeout of 0 lets the reader loop block indefinitely while waiting for frames.
			streamAllocation.connection().socket.setSoTimeout(0);
			((WebSocketSession) this.peer).loopReader();
		}
		catch (final Exception e) {

			((WebSocketSession) this.peer).failWebSocket(e, null);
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

    /**
     * Room role: `peer` is the insert adapter of type 3.
     */
    public IndexedIntTracker(RoomDatabase database) {
        this.array = database;
        this.peer = new EntityInsertAdapter(this, database, 3);
    }
}
