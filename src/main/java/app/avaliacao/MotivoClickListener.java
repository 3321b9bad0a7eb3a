/*
 * Handles a pick from the R.array.motivos list of reasons for a bad rating, then sends the rating
 * through AvaliacaoService. With opcao 0, the chosen label wrapped in "** " and " ** " markers
 * becomes the comment. With any other opcao, the list position is turned into a
 * MotivoAvaliacaoEnum stored on the rating. Position 1 then goes to enviarAvaliacaoComComentario,
 * and every other position goes to enviarAvaliacao.
 */
package app.avaliacao;

import android.content.DialogInterface;

import mensagem.ConstrutorMensagem;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.pesquisas.AvaliacaoPartidaDTO;

import servico.AvaliacaoService;

public final class MotivoClickListener implements DialogInterface.OnClickListener {
    public final AvaliacaoPartida avaliacao;
    public final MainActivity activity;
    public final PartidaConfiguradaDTO partida;
    public final int opcao;

    public MotivoClickListener(final AvaliacaoPartida avaliacao, final MainActivity activity, final PartidaConfiguradaDTO partida, final int opcao) {
        this.opcao = opcao;
        this.avaliacao = avaliacao;
        this.activity = activity;
        this.partida = partida;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.opcao) {
            case 0: {
                // which must be a valid index into R.array.motivos, since the label is looked up
                // there by position.
                this.avaliacao.comentario = ConstrutorMensagem.construir(new StringBuilder().append("** "), this.activity.getResources().getStringArray(R.array.motivos)[which], " ** ");
                AvaliacaoService.enviarAvaliacao(this.activity, this.avaliacao, this.partida);
                break;
            }
            default: {
                AvaliacaoPartidaDTO.MotivoAvaliacaoEnum motivo = null;
                // The mapping depends on the order of entries in R.array.motivos: position 0 is
                // TRAVAMENTO and 7 is OUTRO, and a position outside 0 to 7 leaves motivo null.
                switch (which) {
                    case 0: {
                        motivo = AvaliacaoPartidaDTO.MotivoAvaliacaoEnum.TRAVAMENTO;
                        break;
                    }
                    case 1: {
                        motivo = AvaliacaoPartidaDTO.MotivoAvaliacaoEnum.IA_JOGOU_ERRADO;
                        break;
                    }
                    case 2: {
                        motivo = AvaliacaoPartidaDTO.MotivoAvaliacaoEnum.ORDEM_CARTAS_OU_PONTOS_INCORRETO;
                        break;
                    }
                    case 3: {
                        motivo = AvaliacaoPartidaDTO.MotivoAvaliacaoEnum.EXCESSO_ANUNCIOS;
                        break;
                    }
                    case 4: {
                        motivo = AvaliacaoPartidaDTO.MotivoAvaliacaoEnum.GRAFICOS_RUINS;
                        break;
                    }
                    case 5: {
                        motivo = AvaliacaoPartidaDTO.MotivoAvaliacaoEnum.SOM_RUIM;
                        break;
                    }
                    case 6: {
                        motivo = AvaliacaoPartidaDTO.MotivoAvaliacaoEnum.FALTA_VIRA;
                        break;
                    }
                    case 7: {
                        motivo = AvaliacaoPartidaDTO.MotivoAvaliacaoEnum.OUTRO;
                    }
                }
                // Overwrites any earlier motivo, including with null.
                this.avaliacao.motivo = motivo;
                // Only position 1, IA_JOGOU_ERRADO, takes the with-comment call; for example,
                // position 4 sets GRAFICOS_RUINS and goes to enviarAvaliacao.
                if (which == 1) {
                    AvaliacaoService.enviarAvaliacaoComComentario(this.activity, this.avaliacao, this.partida);
                } else {
                    AvaliacaoService.enviarAvaliacao(this.activity, this.avaliacao, this.partida);
                }
            }
        }
    }
}
