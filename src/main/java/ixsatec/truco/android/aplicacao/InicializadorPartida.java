/*
 * Builds the ParametrosJogoDTO used to start a match from a configuration, an optional existing
 * room and bot character choices. Without a room, it creates a local room: the local player takes
 * seat 1 of team 1, and bots are placed in seats from SeatUtils according to the game mode. With a
 * room, it takes that room's teams and id. In AMISTOSO_ONLINE mode, the player is found by private
 * key across both teams. AvatarException is thrown for a null configuration, special cards outside
 * DUPLAS, a player who cannot be found, or a null deck configuration.
 */
package ixsatec.truco.android.aplicacao;

import assentos.SeatUtils;

import app.truco.support.TrucoHelpers;

import br.com.ixsatec.truco.dto.AssentoJogadorDTO;
import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import excecoes.AvatarException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import framework.view.BaseActivity;

import ixsatec.truco.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;
import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

public class InicializadorPartida implements Serializable {

    /**
     * Used only to show the loading indicator, so it must be set before gerarParametrosJogo runs.
     */
    BaseActivity activity;

    public ParametrosJogoDTO gerarParametrosJogo(TipoPersonagemEnum primeiroJogador, TipoPersonagemEnum segundoJogador,
                                                 TipoPersonagemEnum terceiroJogador, TipoPersonagemEnum quartoJogador, TipoPersonagemEnum quintoJogador,
                                                 PartidaConfiguradaDTO configuracao, SalaDTO salaEscolhida, int identificadorJogadorAtual, CenarioEnum cenarioEnum) {
        // Same as the full overload, with special cards off.
        return gerarParametrosJogo(primeiroJogador, segundoJogador, terceiroJogador, quartoJogador, quintoJogador, configuracao, salaEscolhida, identificadorJogadorAtual, cenarioEnum, false);
    }

    public ParametrosJogoDTO gerarParametrosJogo(TipoPersonagemEnum primeiroJogador, TipoPersonagemEnum segundoJogador,
                                                 TipoPersonagemEnum terceiroJogador, TipoPersonagemEnum quartoJogador, TipoPersonagemEnum quintoJogador,
                                                 PartidaConfiguradaDTO configuracao, SalaDTO salaEscolhida, int identificadorJogadorAtual, CenarioEnum cenarioEnum,
                                                 boolean usarCartasEspeciais) {
        FirebaseCrashlytics.getInstance().log("gerarParametrosJogo");

        if (configuracao == null) {
            throw new AvatarException("Configuração da partida está nulo");
        }

        ParametrosJogoDTO parametrosJogo = new ParametrosJogoDTO();
        parametrosJogo.setCenarioEnum(cenarioEnum);
        if (usarCartasEspeciais) {
            if (configuracao.getModoJogoEnum().equals(ModoJogoEnum.DUPLAS)) {
                // This mutates the caller's configuracao object, not a copy.
                configuracao.setCartasEspeciais(true);
            } else {
                throw new AvatarException("Cartas especiais somente para modo em DUPLAS");
            }
        }


        parametrosJogo.setNumVagaJogador(identificadorJogadorAtual);

        // The loading indicator is shown here; this method does not dismiss it.
        activity.mostrarCarregando(R.string.carregando_mostrar_carregando, true, null);
        SalaDTO sala = salaEscolhida;
        JogadorDTO jogador = null;
        // With an existing room, jogador stays null unless the AMISTOSO_ONLINE lookup finds it;
        // otherwise the method throws further down.
        if (salaEscolhida == null) {
            sala = new SalaDTO();
            sala.setModoJogoEnum(configuracao.getModoJogoEnum());
            List<JogadorDTO> equipe1 = new ArrayList<>();
            List<JogadorDTO> equipe2 = new ArrayList<>();
            jogador = TrucoHelpers.createLocalPlayer();
            jogador.setNumVaga(1);
            equipe1.add(jogador);

            // Seats are numbered relative to the local player in seat 1: team 1 uses seats 1-3 and
            // team 2 uses seats 4-6. For DUPLAS, team 1 gets seats 1 and 2 and team 2 gets seats 4
            // and 5.
            HashMap<Integer, AssentoJogadorDTO> assentosPorNumeroAssento = SeatUtils.seatsByNumber(jogador.getNumVaga(), sala.getModoJogoEnum().getTotalJogadores());

            // Each mode reads only some character arguments. INDIVIDUAL uses only terceiro, and
            // DUPLAS uses primeiro, quarto and terceiro. A mode not listed here leaves only the
            // local player.
            switch (sala.getModoJogoEnum()) {
                case INDIVIDUAL:
                    // A null character yields a null entry, which is still added to the team list.
                    equipe2.add(adicionarJogadorNaListaSeDefinido(terceiroJogador, assentosPorNumeroAssento.get(4)));
                    break;
                case DUPLAS:
                    equipe1.add(adicionarJogadorNaListaSeDefinido(primeiroJogador, assentosPorNumeroAssento.get(2)));
                    equipe2.add(adicionarJogadorNaListaSeDefinido(quartoJogador, assentosPorNumeroAssento.get(4)));
                    equipe2.add(adicionarJogadorNaListaSeDefinido(terceiroJogador, assentosPorNumeroAssento.get(5)));
                    break;
                case TRUCAO:
                    equipe1.add(adicionarJogadorNaListaSeDefinido(segundoJogador, assentosPorNumeroAssento.get(2)));
                    equipe1.add(adicionarJogadorNaListaSeDefinido(primeiroJogador, assentosPorNumeroAssento.get(3)));
                    equipe2.add(adicionarJogadorNaListaSeDefinido(quintoJogador, assentosPorNumeroAssento.get(4)));
                    equipe2.add(adicionarJogadorNaListaSeDefinido(quartoJogador, assentosPorNumeroAssento.get(5)));
                    equipe2.add(adicionarJogadorNaListaSeDefinido(terceiroJogador, assentosPorNumeroAssento.get(6)));
                    break;
            }

            sala.setEquipe1(equipe1);
            sala.setEquipe2(equipe2);
        } else {
            parametrosJogo.setIdSala(sala.getId());
        }

        // In this mode, the lookup replaces any locally created player. Team 1 is searched first,
        // then team 2.
        if (configuracao.getModalidadeJogo().equals(ModalidadeJogo.AMISTOSO_ONLINE)) {
            String chavePrivada = Truco.getConfiguracoesPersistentes().getChavePrivada();
            jogador = obterPosicaoJogadorNaLista(sala.getEquipe1(), chavePrivada);
            if (jogador == null) {
                jogador = obterPosicaoJogadorNaLista(sala.getEquipe2(), chavePrivada);
            }
        }

        if (jogador != null) {
            parametrosJogo.setJogador(jogador);
        } else {
            // For a room built locally, the id in this message may never have been set.
            throw new AvatarException("Jogador não se encontra em nenhuma sala. IdSala:" + sala.getId());
        }
        if (configuracao.getConfiguracaoBaralhoPO() != null) {
            parametrosJogo.setConfiguracao(configuracao);
        } else {
            throw new AvatarException("A configuração para gerar os parâmetros da partida está com baralho nulo!");
        }
        parametrosJogo.setEquipe1(sala.getEquipe1());
        parametrosJogo.setEquipe2(sala.getEquipe2());

        return parametrosJogo;
    }

    /**
     * Returns null when no character is given. Otherwise it returns a bot whose voice and nickname
     * come from the character and whose position and seat number come from the seat.
     */
    private static JogadorDTO adicionarJogadorNaListaSeDefinido(TipoPersonagemEnum tipoPersonagem, AssentoJogadorDTO assentoJogador) {
        JogadorDTO jogador = null;
        if (tipoPersonagem != null) {
            jogador = new JogadorDTO();
            jogador.setBot(true);
            jogador.setTipoVoz(tipoPersonagem);
            jogador.setApelido(tipoPersonagem.getNome());
            jogador.setPosicaoJogadorEnum(assentoJogador.getPosicao());
            jogador.setNumVaga(assentoJogador.getNumAssento());
        }

        return jogador;
    }

    /**
     * Maps seats 1-3 to team 1 indexes 0-2 and seats 4-6 to team 2 indexes 0-2; for example, seat
     * 5 maps to team 2 index 1.
     */
    private JogadorDTO obterJogadorPeloNumeroDaVaga(AssentoJogadorDTO assentoJogadorDTO, SalaDTO sala) {
        List<JogadorDTO> equipe;
        int posicao;
        if (assentoJogadorDTO.getNumAssento() < 4) {
            posicao = assentoJogadorDTO.getNumAssento() - 1;
            equipe = sala.getEquipe1();
        } else {
            posicao = assentoJogadorDTO.getNumAssento() - 4;
            equipe = sala.getEquipe2();
        }

        return equipe.get(posicao);
    }

    /**
     * Returns the first player whose non-null private key equals the given key, or null if none
     * matches. A null key never matches, because equals(null) is false.
     */
    private static JogadorDTO obterPosicaoJogadorNaLista(List<JogadorDTO> lista, String chavePrivada) {
        for (int i = 0; i < lista.size(); i++) {
            JogadorDTO jogadorLista = lista.get(i);
            if (jogadorLista.getChavePrivada() != null && jogadorLista.getChavePrivada().equals(chavePrivada)) {
                return jogadorLista;
            }
        }
        return null;
    }

    /**
     * The activity supplied here is the one on which gerarParametrosJogo shows its loading
     * indicator.
     */
    public InicializadorPartida(BaseActivity activity) {
        this.activity = activity;
    }


}
