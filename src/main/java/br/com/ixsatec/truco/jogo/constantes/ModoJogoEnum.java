/*
 * Table formats defined by total players and players per team: two players alone, four in pairs,
 * six in teams of three.
 */
package br.com.ixsatec.truco.jogo.constantes;

public enum ModoJogoEnum {
    INDIVIDUAL(2,1),
    DUPLAS(4,2),
    TRUCAO(6,3);

    private int totalJogadores;
    private int jogadoresPorEquipe;

    ModoJogoEnum(int totalJogadores, int jogadoresPorEquipe) {
        this.totalJogadores = totalJogadores;
        this.jogadoresPorEquipe = jogadoresPorEquipe;
    }

    /**
     * Checks INDIVIDUAL, DUPLAS and TRUCAO in turn against the total; 4 returns DUPLAS, while any
     * unmatched total such as 3 or 5 returns null.
     */
    public static ModoJogoEnum obterModoJogoPeloTotal(int total){
        ModoJogoEnum base = INDIVIDUAL;

        if(total == base.totalJogadores){
            return base;
        }

        base = DUPLAS;

        if(total == base.totalJogadores){
            return base;
        }

        base = TRUCAO;

        if(total == base.totalJogadores){
            return base;
        }

        base = null;

        return base;
    }

    public int getJogadoresPorEquipe() {
        return jogadoresPorEquipe;
    }

    public int getTotalJogadores() {
        return totalJogadores;
    }
}
