/*
 * Drives the shared waiting-room screen for an online match: it polls the room through an
 * EntrarSalaTask, binds each team's seats to avatar binders, and hands off to prontoParaIniciar
 * once the server marks the room ready. criarNovoAtualizadorDados builds the task whose listener
 * routes success, timeout, error and expiry into atualizarDados or into a warning that closes the
 * screen. The flag informarQueSaiuAoFecharFragmento is shared by all these paths and decides
 * whether abandonarSalaEspera tells the server the player left. Subclasses must fill equipe1 and
 * equipe2 after aoCriarView and set partidaConfiguradaDTO before any room data arrives.
 */
package ixsatec.truco.android.fragments;

import framework.view.BaseFragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.sala.EntrarSalaTask;
import app.sala.SalaListener;
import app.rooms.RoomResponseCallback;
import app.truco.table.AvatarMenuBinder;
import shop.request.ShopRequestTask;
import telemetry.AnalyticsLogger;

import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import framework.view.ActivityRegistry;
import framework.view.BaseActivity;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe abstrata para ser utilizado por cada fragmento logo apos entrar
 * Classe da tela para fazer as operacoes de aguardar uma sala
 */
@SuppressLint("ValidFragment")
public abstract class AguardarSalaComumFragment extends BaseFragment {

    private ProgressDialog avisoVaiCompletarComBots;
    /**
     * When true, abandonarSalaEspera sends a leave-room request; set false when the match starts
     * or the room expired, so no leave is sent then.
     */
    private boolean informarQueSaiuAoFecharFragmento;

    /**
     * Counts consecutive poll timeouts; reset by any successful poll and by onStart.
     */
    private int totalTimeout;

    /**
     * Avatar slots indexed by seat position within each team; mostrarJogadorRetornarSeEstaNaSala
     * needs a binder at every position the game mode uses.
     */
    protected List<AvatarMenuBinder> equipe1;
    protected List<AvatarMenuBinder> equipe2;
    protected View btSair;

    /**
     * Holds the latest task built by criarNovoAtualizadorDados.
     */
    EntrarSalaTask atualizadorSalaEspera;
    protected String idSala;

    /**
     * Player's seat, forwarded unchanged to prontoParaIniciar.
     */
    protected int numVagaJogador;

    /**
     * Its game mode selects which seats atualizarDados checks, so it must be non-null whenever a
     * room DTO arrives.
     */
    protected PartidaConfiguradaDTO partidaConfiguradaDTO;

    public AguardarSalaComumFragment(AnaliseTelasImp analiseTelas) {
        super(analiseTelas, true);
    }

    /**
     * Faz o controle de tudo que vai aparecer na tela de acordo com o jogador e quantidade e composicao da sala
     *
     * @param atualizador
     * @param dto
     * @param completouSala
     */
    public void atualizarDados(EntrarSalaTask atualizador, SalaDTO dto, boolean completouSala) {
        // Poll results can arrive after the screen is gone; without this check the later dialog
        // and navigation calls would run on a dead activity.
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        boolean salaPronta = false;
        // Starts true and is only narrowed by seat checks, so a null DTO (the timeout retry path)
        // leaves it true with no seat bound.
        boolean todosPresentes = true;
        if (dto != null && !isDetached()) {
            salaPronta = dto.isPronto();

            // mostra os avatares dos participantes de cada equipe
            switch (partidaConfiguradaDTO.getModoJogoEnum()) {
                // INDIVIDUAL checks one seat per team, DUPLAS two and TRUCAO three; &= is not
                // short-circuit, so every seat is still bound after an empty one is found.
                // Example: DUPLAS with equipe2 holding one player binds opponent 1, binds null at
                // opponent 2 and ends false.
                case INDIVIDUAL:
                    todosPresentes &= mostrarJogadorRetornarSeEstaNaSala(dto, 1, 0);
                    todosPresentes &= mostrarJogadorRetornarSeEstaNaSala(dto, 2, 0);
                    break;
                case DUPLAS:
                    todosPresentes &= mostrarJogadorRetornarSeEstaNaSala(dto, 1, 0);
                    todosPresentes &= mostrarJogadorRetornarSeEstaNaSala(dto, 1, 1);
                    todosPresentes &= mostrarJogadorRetornarSeEstaNaSala(dto, 2, 0);
                    todosPresentes &= mostrarJogadorRetornarSeEstaNaSala(dto, 2, 1);
                    break;
                case TRUCAO:
                    todosPresentes &= mostrarJogadorRetornarSeEstaNaSala(dto, 1, 0);
                    todosPresentes &= mostrarJogadorRetornarSeEstaNaSala(dto, 1, 1);
                    todosPresentes &= mostrarJogadorRetornarSeEstaNaSala(dto, 1, 2);
                    todosPresentes &= mostrarJogadorRetornarSeEstaNaSala(dto, 2, 0);
                    todosPresentes &= mostrarJogadorRetornarSeEstaNaSala(dto, 2, 1);
                    todosPresentes &= mostrarJogadorRetornarSeEstaNaSala(dto, 2, 2);
                    break;
            }
        }
        // verificando se a sala esta pronta para o inicio do jogo

        if (salaPronta) {
            // The player is moving into the match, so closing this screen must not send a leave
            // request.
            informarQueSaiuAoFecharFragmento = false;
            prontoParaIniciar(partidaConfiguradaDTO, dto, numVagaJogador);
        } else {
            // com todos presentes, mostra o carregando
            if (todosPresentes) {
                // All seats are filled but the server has not flagged the room ready yet, so a
                // waiting dialog covers the gap.
                activity.mostrarCarregando(R.string.um_momento_atualizando_tabela, true, dialogInterface -> {
                });
            }
            // When the room was not completed the dialog is closed again and the task's
            // naoCompletar flag is cleared before the next poll.
            if (!completouSala) {
                activity.fecharCarregando();
                atualizador.naoCompletar = false;
            }
            informarQueSaiuAoFecharFragmento = true;
            // Not ready yet, so another refresh is requested; leaving from here counts as
            // abandoning.
            atualizarDados(500);
        }

    }


    // cria um novo atualizador da sala de espera
    @Override
    public EntrarSalaTask criarNovoAtualizadorDados() {
        FirebaseCrashlytics.getInstance().log("aguardar sala criarNovoAtualizadorDados");
        atualizadorSalaEspera = new EntrarSalaTask((BaseActivity) getActivity(), idSala, new SalaListener() {
            @Override
            public void sucesso(EntrarSalaTask atualizador, SalaDTO dto, boolean completouSala) {
                // A success ends any timeout streak, so only consecutive timeouts count toward the
                // limit.
                totalTimeout = 0;
                atualizarDados(atualizador, dto, completouSala);
            }

            @Override
            public void timeOut(EntrarSalaTask atualizador) {
                totalTimeout++;
                // Tenta duas vezes
                if (totalTimeout > 2) {
                    informarQueSaiuAoFecharFragmento = true;
                    ActivityRegistry.mostrarAviso(getActivity(), "Você atingiu o tempo limite de conexão com o servidor.",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    fecharFragmento();
                                }
                            });
                } else {
                    // Null DTO means no seat is rebound; atualizarDados closes the dialog, clears
                    // naoCompletar and asks for another refresh.
                    atualizarDados(atualizador, null, false);
                }
            }

            @Override
            public void erro(String mensagem, Exception erro) {
                // The player is still registered in the room, so closing after the error must send
                // a leave request.
                informarQueSaiuAoFecharFragmento = true;
                ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades())
                        .reportByCategory(AnaliseEventosCategoria.ERRO,  "Erro ao aguardar amistoso online", erro);
                ActivityRegistry.mostrarAviso(getActivity(), mensagem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        fecharFragmento();
                    }
                });
            }

            @Override
            public void expirado(MotivoSaiu motivo) {
                // The room is already lost, so no leave request is sent when the screen closes.
                informarQueSaiuAoFecharFragmento = false;
                ActivityRegistry.mostrarAviso(getActivity(), "Você perdeu a conexão com a sala. ",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                fecharFragmento();
                            }
                        });
            }
        });
        return atualizadorSalaEspera;
    }

    /**
     * Binds the player at this team and position, or null when the team list is shorter than the
     * position, and returns whether the seat is occupied; team 1 binders get true as the second
     * argument and team 2 binders false.
     */
    private boolean mostrarJogadorRetornarSeEstaNaSala(SalaDTO dto, int equipe, int posicao) {
        JogadorDTO dto1 = null;

        if (equipe == 1) {
            if (dto.getEquipe1().size() > posicao)
                dto1 = dto.getEquipe1().get(posicao);

            equipe1.get(posicao).bindPlayer(dto1, true);

        } else {
            if (dto.getEquipe2().size() > posicao)
                dto1 = dto.getEquipe2().get(posicao);

            equipe2.get(posicao).bindPlayer(dto1, false);
        }

        return dto1 != null;
    }

    public void abandonarSalaEspera() {

        FirebaseCrashlytics.getInstance().log("aguardar sala abandonarSalaEspera");

        // Only leaves the room when a path above marked that leaving counts as abandoning.
        if (informarQueSaiuAoFecharFragmento) {
            ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).logEvent("ABANDONOU_SALA_ESPERA_AMISTOSO_ONLINE");
            // Fire-and-forget: every callback is empty, so a failed leave is not reported.
            ShopRequestTask.leaveRoom((MainActivity) getActivity(), idSala, new RoomResponseCallback() {

                public void iniciar(BaseActivity caller) {
                }

                @Override
                public void sucesso(BaseActivity caller) {
                }

                @Override
                public void erro(String description, Exception error) {
                }
            });
        }
    }

    @Override
    public void aoCriarView(View view) {
        super.aoCriarView(view);
        // New lists for each created view; the subclass adds its binders after calling this.
        equipe2 = new ArrayList<AvatarMenuBinder>();
        equipe1 = new ArrayList<AvatarMenuBinder>();
    }

    public void inicilizarDadosSala() {
        // Hides the first three slots only when the subclass registered at least three, so smaller
        // layouts are skipped instead of throwing.
        if (equipe1 != null && equipe1.size() >= 3) {
            equipe1.get(0).hide();
            equipe1.get(1).hide();
            equipe1.get(2).hide();
        }
        if (equipe2 != null && equipe2.size() >= 3) {
            equipe2.get(0).hide();
            equipe2.get(1).hide();
            equipe2.get(2).hide();
        }
    }

    public abstract SalaDTO obterSalaDTO();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FirebaseCrashlytics.getInstance().log("aguardar sala comum onAttach ");
    }

    @Override
    public void onDetach() {
        // Binders hold the old view's widgets, so they are dropped before the base detach runs.
        equipe2.clear();
        equipe1.clear();
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseCrashlytics.getInstance().log("aguardar sala comum onstart ");
        // A new start gets a fresh timeout allowance and hides avatars until the next poll rebinds
        // them.
        totalTimeout = 0;
        inicilizarDadosSala();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public abstract void prontoParaIniciar(PartidaConfiguradaDTO partidaConfiguradaDTO2, SalaDTO dto, int numVagaJogador);
}
