package game.truco;

import app.truco.PlayOrderTable;

import br.com.ixsatec.truco.dto.PlacarDTO;
import br.com.ixsatec.truco.dto.PlacarEquipeDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposTrucoEnum;

/**
 * Placar das duas equipes e valor em pontos da rodada atual.
 */
public final class ScoreBoard extends PlayOrderTable {

    public ScoreBoard(boolean mineira) {
        super(mineira);
    }

    public final PlacarEquipeDTO team1Score = new PlacarEquipeDTO();
    public final PlacarEquipeDTO team2Score = new PlacarEquipeDTO();
    /** Valor em pontos da rodada atual. */
    public int stake;

    /** Indica se alguma das equipes esta com os pontos de {@code matchPointScore}. */
    public final boolean isMatchPoint() {
        boolean equipe1;
        boolean equipe2;
        // A team counts only when its points are exactly equal to matchPointScore.
        equipe1 = team1Score.getPontos() == matchPointScore;
        equipe2 = team2Score.getPontos() == matchPointScore;
        return equipe1 || equipe2;
    }

    public final PlacarDTO buildPlacar() {
        PlacarDTO pj = new PlacarDTO();
        pj.setPlacarEquipe1(team1Score);
        pj.setPlacarEquipe2(team2Score);
        return pj;
    }

    public final PlacarEquipeDTO getTeamScore(int team) {
        // Any team number other than 1 gives the team 2 score.
        return (team == 1 ? team1Score : team2Score);
    }

    /**
     * Tipo de truco do valor atual da rodada, ou do proximo valor quando
     * {@code calcular} e verdadeiro. Devolve TRUCO quando
     * {@link #isMatchPoint()} e verdadeiro.
     */
    public final TiposTrucoEnum getTrucoType(boolean calcular) {
        TiposTrucoEnum tipo = null;
        if (isMatchPoint()) {
            // At match point the type is always TRUCO, whatever the stake is.
            return TiposTrucoEnum.TRUCO;
        }
        int val = (calcular ? nextStake(stake) : stake);
        if (val == baseStake) {
            tipo = TiposTrucoEnum.TRUCO;
        } else {
            tipo = null;
        }
        // These checks run after the base check, so if baseStake matched one of these values, that
        // later type wins. A value that matches none of them returns null.
        if (val == trucoStake) {
            tipo = TiposTrucoEnum.SEIS;
        } else if (val == seisStake) {
            tipo = TiposTrucoEnum.NOVE;
        } else if (val == noveStake) {
            tipo = TiposTrucoEnum.DOZE;
        }
        return tipo;
    }
}
