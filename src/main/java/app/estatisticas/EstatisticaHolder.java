package app.estatisticas;

import br.com.ixsatec.truco.po.EstatisticaPO;

/**
 * Transport object to hold together an estatistica
 * and a flag
 */
public final class EstatisticaHolder {
    /**
     * Both fields are mutable and start as null and false.
     */
    public EstatisticaPO estatistica;
    public boolean ativo;
}
