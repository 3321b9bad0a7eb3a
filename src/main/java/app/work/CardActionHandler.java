/*
 * Gives one object several unrelated roles through four untyped fields, each constructor filling
 * them for its own role. Built from a Room database, it deletes one work spec's WorkProgress rows,
 * clears the table or inserts a row, each off the main thread inside a transaction that is ended
 * in finally. Built from a match view, a hand card and a callback, executar swaps that card in the
 * view after dealing. getPlayerAction only tests the fields for null, so it gives an answer for
 * any role.
 */
package app.work;

import androidx.datastore.preferences.protobuf.WireFormat$FieldType;

import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.JogarNaVezAcaoVO;

import app.truco.view.PartidaView;

import animacao.AcaoAnimacaoCartas;

import app.truco.state.SpecialCardEffectState;

import app.truco.state.SpecialCardCallback;

import prefs.PreferenceValue;

import room.EntityInserter;
import room.RoomDatabase;

import solver.ObjectPool;
import solver.SolverVariable;

import sqlite.SqlStatement;

public final class CardActionHandler implements AcaoAnimacaoCartas {

    /**
     * Holds the Room database, the match view, a pool or the passed object, depending on the
     * constructor; the delete and insert methods cast it to RoomDatabase.
     */
    public Object database;

    public Object payload;
	public Object deleteQuery;
	public Object clearQuery;

    public CardActionHandler() {
		// Three pools of size 0x100 (256) and an array of 32 SolverVariable slots, all initially
		// null.
		this.database = new ObjectPool(0x100, 0);
        this.payload =  new ObjectPool(0x100, 0);
		this.deleteQuery =  new ObjectPool(0x100, 0);
        this.clearQuery = new SolverVariable[0x20];
    }

    /**
     * Leaves all four fields null, so getPlayerAction returns ESPERAR.
     */
    public CardActionHandler(int kind) {
    }

    /**
     * payload is the non-null empty string here, so getPlayerAction gives JOGAR_CARTA_ESPECIAL
     * when fieldType is non-null and PEDIR_TRUCO when it is null.
     */
    public CardActionHandler(WireFormat$FieldType fieldType, WireFormat$FieldType fieldType2, PreferenceValue defaultValue) {
        this.database = fieldType;
        this.payload = "";
        this.deleteQuery = fieldType2;
        this.clearQuery = defaultValue;
    }

    /**
     * deleteQuery gets variant 0, the delete keyed by work_spec_id, and clearQuery gets variant 1,
     * the delete of every row.
     */
    public CardActionHandler(RoomDatabase database) {
        this.database = database;
        this.payload = new EntityInsertAdapter(this, database, 4);
        this.deleteQuery = new DeleteWorkProgressQuery(database, 0);
        this.clearQuery = new DeleteWorkProgressQuery(database, 1);
    }

    /**
     * executar reads the view, the card and the callback from database, payload and deleteQuery;
     * clearQuery holds the effect state.
     */
    public CardActionHandler(SpecialCardEffectState specialCardEffectState, PartidaView partidaView, CartaNaMaoDTO cartaNaMaoDTO, SpecialCardCallback specialCardCallback) {
        this.clearQuery = specialCardEffectState;
        this.database = partidaView;
        this.payload = cartaNaMaoDTO;
        this.deleteQuery = specialCardCallback;
    }

    public CardActionHandler(Object obj) {
        this.database = obj;
    }

				/**
				 * Passes each attribute of the card (id, type, suit, manilha flag, hand slot,
				 * player position) to the view, with the callback as the action to run afterwards.
				 */
				@Override
				public final void executar() {
					((PartidaView)this.database).trocarCartaJogadorDepoisEntregar(((CartaNaMaoDTO)this.payload).getCartaId(), ((CartaNaMaoDTO)this.payload).getCartaTipo(),
		    				((CartaNaMaoDTO)this.payload).getCartaNaipe(), ((CartaNaMaoDTO)this.payload).isCartaManilha(),
		    				((CartaNaMaoDTO)this.payload).getPosicaoNaMao(), ((CartaNaMaoDTO)this.payload).getPosicaoJogadorEnum(), (AcaoAnimacaoCartas)this.deleteQuery);
				}

    /**
     * Deletes the progress of the given work spec.
     */
    public void deleteByKey(final String workSpecId) {
        ((RoomDatabase) this.database).assertNotMainThread();
        final SqlStatement statement = ((androidx.appcompat.view.menu.d_2)this.deleteQuery).e();
        // A null id binds SQL NULL, and since work_spec_id=NULL is never true in SQL, that call
        // deletes no row.
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        ((RoomDatabase) this.database).beginTransaction();
        try {
            // If the update throws, setTransactionSuccessful is skipped and the transaction ends
            // unmarked; the statement is handed back to s either way.
            statement.executeUpdateDelete();
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
            ((androidx.appcompat.view.menu.d_2)this.deleteQuery).s(statement);
        }
    }

    /**
     * Deletes all progress.
     */
    public void clearAll() {
        ((RoomDatabase) this.database).assertNotMainThread();
        final SqlStatement statement = ((androidx.appcompat.view.menu.d_2)this.clearQuery).e();
        ((RoomDatabase) this.database).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
            ((androidx.appcompat.view.menu.d_2)this.clearQuery).s(statement);
        }
    }

    /**
     * Inserts the entity into the database.
     */
    public void insertProgress(final WorkProgress progress) {
        ((RoomDatabase) this.database).assertNotMainThread();
        ((RoomDatabase) this.database).beginTransaction();
        try {
            ((EntityInserter) this.payload).insert(progress);
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
        }
    }

    public JogarNaVezAcaoVO.AcoesEnum getPlayerAction() {
        JogarNaVezAcaoVO.AcoesEnum jogarNaVezAcaoVO$AcoesEnum = JogarNaVezAcaoVO.AcoesEnum.ESPERAR;
        // Fields are tested in the order database, payload, deleteQuery, and the first non-null
        // wins: only deleteQuery set gives JOGAR_CARTA, none set gives ESPERAR, and a Room-built
        // instance gives JOGAR_CARTA_ESPECIAL.
        return this.database != null ? JogarNaVezAcaoVO.AcoesEnum.JOGAR_CARTA_ESPECIAL : this.payload != null ? JogarNaVezAcaoVO.AcoesEnum.PEDIR_TRUCO : this.deleteQuery != null ? JogarNaVezAcaoVO.AcoesEnum.JOGAR_CARTA : jogarNaVezAcaoVO$AcoesEnum;
    }
}
