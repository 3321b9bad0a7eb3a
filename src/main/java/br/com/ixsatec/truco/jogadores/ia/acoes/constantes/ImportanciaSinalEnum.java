/*
 * Ranks how important a signal is, from URGENTE down to IRRELEVANTE, each with a numeric level
 * that drops by ten per step.
 */
package br.com.ixsatec.truco.jogadores.ia.acoes.constantes;

/**
 * Nivel de importancia de um sinal
 *
 */
public enum ImportanciaSinalEnum {
    URGENTE(40),
    IMPORTANTE(30),
    NORMAL(20),
    IRRELEVANTE(10);

    private int nivelImportancia;


    ImportanciaSinalEnum(int nivelImportancia) {
        this.nivelImportancia = nivelImportancia;
    }

    public int getNivelImportancia() {
        return nivelImportancia;

    }
}
