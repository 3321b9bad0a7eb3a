/*
 * When a dialog button is pressed, saves the text typed in an EditText as the rating's comment,
 * then registers the rating through AvaliacaoService. tipo 0 appends the text to any comment
 * already present; any other tipo replaces it.
 */
package app.avaliacao;

import android.content.DialogInterface;
import android.widget.EditText;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;

import ixsatec.truco.android.activities.MainActivity;

import servico.AvaliacaoService;

public final class ComentarioClickListener implements DialogInterface.OnClickListener {
    public final int tipo;
    public final MainActivity activity;
    public final PartidaConfiguradaDTO partida;
    public final AvaliacaoPartida avaliacao;
    public final EditText campo;

    public ComentarioClickListener(final AvaliacaoPartida avaliacao, final EditText campo, final MainActivity activity, final PartidaConfiguradaDTO partida, int tipo) {
        this.tipo = tipo;
        this.avaliacao = avaliacao;
        this.campo = campo;
        this.activity = activity;
        this.partida = partida;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.tipo) {
            case 0: {
                // No separator is inserted: an existing comment "abc" and typed "def" give
                // "abcdef", while a null comment gives just "def".
                this.avaliacao.comentario = this.avaliacao.comentario != null ? this.avaliacao.comentario + this.campo.getText().toString() : this.campo.getText().toString();
                AvaliacaoService.registrarAvaliacao(this.activity, this.avaliacao, this.partida);
                break;
            }
            default: {
                this.avaliacao.comentario = this.campo.getText().toString();
                AvaliacaoService.registrarAvaliacao(this.activity, this.avaliacao, this.partida);
            }
        }
    }
}
