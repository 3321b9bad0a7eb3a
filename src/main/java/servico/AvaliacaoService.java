/*
 * Turns a finished match's rating into a server request. enviarAvaliacao and
 * enviarAvaliacaoComComentario open the same comment dialog and differ only in the tipo handed to
 * its Enviar listener, while Cancelar goes straight to registrarAvaliacao. registrarAvaliacao
 * copies the rating into an AvaliacaoPartidaDTO and attaches a ConfiguracaoPartidaDTO that
 * obterConfiguracaoPartida builds from the match. It then serializes the DTO to JSON and starts
 * the request, keeping it in the static RequisicaoServidor.tarefaAvaliacao. getSinalResourceId
 * stands apart, mapping each signal constant to its drawable.
 */
package servico;

import android.widget.EditText;

import java.util.HashMap;

import app.avaliacao.AvaliacaoPartida;
import app.avaliacao.ComentarioClickListener;
import app.servidor.RequisicaoServidor;
import app.util.MensagemUtil;

import br.com.ixsatec.truco.dto.ConfiguracaoPartidaDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import contexto.ContextoPosicoesPartida;

import dialogo.DialogoAlerta;

import gson.GsonBuilderFactory;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.pesquisas.AvaliacaoPartidaDTO;

/**
 * The player's rating of a match: asks for a comment when the rating calls for one, sends the
 * rating to the server (ENVIAR_AVALIACAO_PARTIDA) and thanks the player. Also gives the image of
 * each signal.
 */
public class AvaliacaoService {

    /**
     * Sends the rating with the match's configuration, its comment, reason and history, then
     * thanks the player. A failed send is not shown to the player.
     */
    public static void registrarAvaliacao(MainActivity activity, AvaliacaoPartida avaliacao, PartidaConfiguradaDTO partida) {
        // obterConfiguracaoPartida returns null for a null match, so a rating without a match
        // still goes out, just with no configuration.
        AvaliacaoPartidaDTO avaliacaoPartidaDTO = new AvaliacaoPartidaDTO(avaliacao.tipo, avaliacao.positiva,
                avaliacao.publica, obterConfiguracaoPartida(partida));
        avaliacaoPartidaDTO.comentario = avaliacao.comentario;
        // The rating's texto is stored as observacao, while comentario keeps a field of its own.
        avaliacaoPartidaDTO.observacao = avaliacao.texto;
        avaliacaoPartidaDTO.motivo = avaliacao.motivo;

        Mensagem mensagem = new Mensagem();
        // The token is read from the persistent settings at send time and travels with the
        // message.
        mensagem.setTokem(Truco.getConfiguracoesPersistentes().getTokem());
        HashMap<String, String> parametros = new HashMap<>();
        // The whole DTO travels as one JSON string under the single key avaliacao, built with the
        // app's shared Gson setup.
        parametros.put("avaliacao", GsonBuilderFactory.criarGsonBuilder().create().toJson(avaliacaoPartidaDTO));
        mensagem.setParametros(parametros);

        // The request is kept in a static field, so a later rating replaces the reference to this
        // one; every callback is empty, so success, failure and expiry all leave the screen as it
        // is.
        RequisicaoServidor.tarefaAvaliacao = new RequisicaoServidor(mensagem, new ContextoPosicoesPartida() {
            @Override
            public void onSucesso() {
            }

            @Override
            public void onFalha(boolean log, String msgErro, Exception causa) {
            }

            @Override
            public void expirado(MotivoSaiu motivoSaiu) {
            }

            @Override
            public void onMesaIniciada() {
            }
        });
        // The thanks below follows the start of the request and does not depend on its result,
        // since the callbacks above do nothing.
        RequisicaoServidor.tarefaAvaliacao.execute((Void) null);

        MensagemUtil.mostrarMensagem(activity, new String[0], R.string.obrigado);
    }

    /**
     * Lets the player add to the comment (the reason already chosen) before the rating is sent.
     */
    public static void enviarAvaliacao(MainActivity activity, AvaliacaoPartida avaliacao, PartidaConfiguradaDTO partida) {
        // Passes tipo 0 to the Enviar listener; the two entry points differ only in this value.
        pedirComentario(activity, avaliacao, partida, 0);
    }

    /**
     * Asks the player to tell what went wrong; the text typed becomes the comment.
     */
    public static void enviarAvaliacaoComComentario(MainActivity activity, AvaliacaoPartida avaliacao, PartidaConfiguradaDTO partida) {
        pedirComentario(activity, avaliacao, partida, 1);
    }

    /**
     * Enviar sends with the text typed (ComentarioClickListener of the given tipo); Cancelar sends
     * the rating without it.
     */
    private static void pedirComentario(final MainActivity activity, final AvaliacaoPartida avaliacao,
                                        final PartidaConfiguradaDTO partida, int tipo) {
        // The field is created for each dialog and handed to the Enviar listener, which reads the
        // typed text; the Cancelar path never looks at it.
        EditText campo = new EditText(activity);
        DialogoAlerta dialogo = new DialogoAlerta(activity);
        dialogo.setTitle(R.string.titulo_avaliacao);
        dialogo.setView(campo);
        dialogo.setCancelable(false);
        dialogo.setPositiveButton(R.string.enviar, new ComentarioClickListener(avaliacao, campo, activity, partida, tipo));
        // Cancelar sends the rating as it stands, so skipping the comment still records the
        // rating.
        dialogo.setNegativeButton(R.string.cancelar, (dialog, which) -> registrarAvaliacao(activity, avaliacao, partida));
        dialogo.show();
    }

    /**
     * The drawable of a signal: sinal_ plus the signal's name in lower case.
     */
    public static Integer getSinalResourceId(TiposSinaisEnum tiposSinaisEnum) {
        // Switching on a null signal throws NullPointerException before any case is reached.
        switch (tiposSinaisEnum) {
            case SINAL_MAO_JOIA: return R.drawable.sinal_mao_joia;
            case SINAL_MAO_OK: return R.drawable.sinal_mao_ok;
            case SINAL_MAO_RUIM: return R.drawable.sinal_mao_ruim;
            case SINAL_MAO_3: return R.drawable.sinal_mao_3;
            case SINAL_MAO_2: return R.drawable.sinal_mao_2;
            case SINAL_MAO_1: return R.drawable.sinal_mao_1;
            case SINAL_MAO_EU: return R.drawable.sinal_mao_eu;
            case SINAL_MAO_VOCE: return R.drawable.sinal_mao_voce;
            case SINAL_FACE_PISCAR_UM_OLHO: return R.drawable.sinal_face_piscar_um_olho;
            case SINAL_FACE_PISCAR_DOIS_OLHOS: return R.drawable.sinal_face_piscar_dois_olhos;
            case SINAL_FACE_SILENCIO: return R.drawable.sinal_face_silencio;
            case SINAL_FACE_SORRIR: return R.drawable.sinal_face_sorrir;
            case SINAL_FACE_TRISTE: return R.drawable.sinal_face_triste;
            case SINAL_FACE_RAIVA: return R.drawable.sinal_face_raiva;
            case SINAL_FACE_GARGALHADA: return R.drawable.sinal_face_gargalhada;
            case SINAL_FACE_SORRIR_CANTO: return R.drawable.sinal_face_sorrir_canto;
            case SINAL_FACE_MOSTRAR_LINGUA: return R.drawable.sinal_face_mostrar_lingua;
            case SINAL_ESPECIAL_PAUS: return R.drawable.sinal_especial_paus;
            case SINAL_ESPECIAL_COPAS: return R.drawable.sinal_especial_copas;
            case SINAL_ESPECIAL_ESPADAS: return R.drawable.sinal_especial_espadas;
            case SINAL_ESPECIAL_OUROS: return R.drawable.sinal_especial_ouros;
            // Any constant not listed above yields null, so callers must check the result before
            // using it as a resource id; SINAL_MAO_OK gives R.drawable.sinal_mao_ok, while an
            // unlisted signal gives null.
            default: return null;
        }
    }

    private static ConfiguracaoPartidaDTO obterConfiguracaoPartida(PartidaConfiguradaDTO partida) {
        if (partida == null) {
            return null;
        }
        ConfiguracaoPartidaDTO configuracaoPartidaDTO = new ConfiguracaoPartidaDTO();
        configuracaoPartidaDTO.setModoJogoEnum(partida.getModoJogoEnum());
        configuracaoPartidaDTO.setValendo(partida.getValendo());
        configuracaoPartidaDTO.setConfiguracaoBaralhoPO(partida.getConfiguracaoBaralhoPO());
        configuracaoPartidaDTO.setFaseTorneio(partida.getFase());
        // Calling equals on the constant means a null modalidade does not throw and simply leaves
        // online false; only AMISTOSO_ONLINE counts as online.
        configuracaoPartidaDTO.setOnline(ModalidadeJogo.AMISTOSO_ONLINE.equals(partida.getModalidadeJogo()));
        // Both tournament kinds set the same flag: a TORNEIO_RAPIDO match gives torneio true and
        // online false.
        configuracaoPartidaDTO.setTorneio(ModalidadeJogo.TORNEIO.equals(partida.getModalidadeJogo())
                || ModalidadeJogo.TORNEIO_RAPIDO.equals(partida.getModalidadeJogo()));
        return configuracaoPartidaDTO;
    }
}
