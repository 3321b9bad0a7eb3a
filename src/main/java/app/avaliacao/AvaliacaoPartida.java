/*
 * Holds one match rating: type, flags and text are fixed when built, while comentario and motivo
 * start null and are filled later by the reason and comment listeners before sending.
 */
package app.avaliacao;

import ixsatec.truco.pesquisas.AvaliacaoPartidaDTO;

public final class AvaliacaoPartida {
    public final boolean positiva;
    public final boolean publica;
    public final String texto;
    public final AvaliacaoPartidaDTO.TipoAvaliacaoEnum tipo;
    public String comentario;
    public AvaliacaoPartidaDTO.MotivoAvaliacaoEnum motivo;

    public AvaliacaoPartida(AvaliacaoPartidaDTO.TipoAvaliacaoEnum tipo, boolean positiva, boolean publica, String texto) {
        this.tipo = tipo;
        this.positiva = positiva;
        this.publica = publica;
        this.texto = texto;
    }
}
