/*
 * Carries everything needed to start a match between screens: the local player, up to three
 * opponents and two partners, the room id, the player's seat number, the match configuration and
 * the scenario. It is Serializable so it can be passed whole, for example inside a Bundle.
 */
package ixsatec.truco.android.model;

import br.com.ixsatec.truco.dto.ConfiguracaoPartidaDTO;
import br.com.ixsatec.truco.dto.JogadorDTO;

import ixsatec.truco.local.jogo.constantes.CenarioEnum;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing fields makes previously serialized instances unreadable.
 */
public class ParametrosJogoDTO implements Serializable {

    /**
     * These are public and also have accessors, so callers may use either; serialization succeeds
     * only if JogadorDTO and ConfiguracaoPartidaDTO are themselves serializable.
     */
    public JogadorDTO jogador, adversario1, adversario2, adversario3, parceiro1, parceiro2;
    public String idSala;
    public int numVagaJogador;
    public ConfiguracaoPartidaDTO configuracao;
    /**
     * Unlike the other fields, it is reachable only through its getter and setter.
     */
    private CenarioEnum cenarioEnum;

    public JogadorDTO getAdversario1() {
        return adversario1;
    }

    public JogadorDTO getAdversario2() {
        return adversario2;
    }

    public JogadorDTO getAdversario3() {
        return adversario3;
    }

    public CenarioEnum getCenarioEnum() {
        return cenarioEnum;
    }

    public ConfiguracaoPartidaDTO getConfiguracao() {
        return configuracao;
    }

    public String getIdSala() {
        return idSala;
    }

    public JogadorDTO getJogador() {
        return jogador;
    }

    public int getNumVagaJogador() {
        return numVagaJogador;
    }

    public JogadorDTO getParceiro1() {
        return parceiro1;
    }

    public JogadorDTO getParceiro2() {
        return parceiro2;
    }

    public void setAdversario1(JogadorDTO adversario1) {
        this.adversario1 = adversario1;
    }

    public void setAdversario2(JogadorDTO adversario2) {
        this.adversario2 = adversario2;
    }

    public void setAdversario3(JogadorDTO adversario3) {
        this.adversario3 = adversario3;
    }

    public void setCenarioEnum(CenarioEnum cenarioEnum) {
        this.cenarioEnum = cenarioEnum;
    }

    public void setConfiguracao(ConfiguracaoPartidaDTO configuracao) {
        this.configuracao = configuracao;
    }

    public void setIdSala(String idSala) {
        this.idSala = idSala;
    }

    public void setJogador(JogadorDTO jogador) {
        this.jogador = jogador;
    }

    public void setNumVagaJogador(int numVagaJogador) {
        this.numVagaJogador = numVagaJogador;
    }

    public void setParceiro1(JogadorDTO parceiro1) {
        this.parceiro1 = parceiro1;
    }

    public void setParceiro2(JogadorDTO parceiro2) {
        this.parceiro2 = parceiro2;
    }
}
