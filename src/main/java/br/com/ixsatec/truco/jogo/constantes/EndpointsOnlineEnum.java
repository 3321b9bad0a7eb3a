/*
 * Catalogues the endpoints used during online play at a table, each pairing a protocol Acao with a
 * relative path, mostly under mesa. Like EndpointsDadosEnum it implements Endpoint, exposing the
 * action, the path and the constant name as resource.
 */
package br.com.ixsatec.truco.jogo.constantes;

import br.com.ixsatec.uniforme.protocolo.base.Acao;

/**
 * Endpoints do jogo online
 *
 */
public enum EndpointsOnlineEnum implements Endpoint {

    ABANDONAR_MESA(Acao.ENVIAR_ACAO,
            "mesa/Abandonar"),

    /**
     * The only constant here using Acao.ENTRAR_GRUPO, and its path sits under sala rather than
     * mesa.
     */
    CONFIRMAR_ENTROU_MESA(Acao.ENTRAR_GRUPO,
            "sala/ConfirmarMesa"),

    ENVIAR_ACAO(Acao.ENVIAR_ACAO,
            "mesa/AcaoJogador"),

    ENVIAR_COMENTARIO(Acao.ENVIAR_ACAO,
            "mesa/Comentario") ,

    ENVIAR_SINAL(Acao.ENVIAR_ACAO,
            "mesa/Sinal"),

    GERAR_PROXIMO_ESTADO(Acao.AGUARDAR_ACAO_REMOTA,
            "mesa/GerarProximoEstado"),

    NOTIFICAR_ESTADO_FINALIZADO(Acao.AGUARDAR_ACAO_REMOTA,
            "mesa/NotificarEstadoFinalizado"),

    OBTER_ESTADO_ATUAL(Acao.RECEBER_DADOS,
            "mesa/ObterEstadoAtual"),

    PING(Acao.ENVIAR_DADOS,
            "mesa/Ping") ,

    LISTAR_USUARIOS_CONECTADOS(Acao.RECEBER_DADOS,
            "info/usuarios/online/listar")


    ;

    private Acao acao;
    private String endpoint;

    EndpointsOnlineEnum(Acao acao, String endpoint) {
        this.acao = acao;
        this.endpoint = endpoint;
    }

    @Override
    public Acao getAcao() {
        return acao;
    }

    @Override
    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Not deprecated here, unlike in EndpointsDadosEnum; returns the constant name such as "PING",
     * so renaming a constant changes the resource it reports.
     */
    @Override
    public String getRecurso() {
        return this.name();
    }
}
