/*
 * Catalogues the data endpoints a client calls, pairing each constant with a protocol Acao and a
 * relative path grouped by area such as sala, usuario, ranking, compras and moedas. The Acao tags
 * the kind of exchange, such as RECEBER_DADOS, ENVIAR_DADOS, ENVIAR_ACAO or AGUARDAR_ACAO_REMOTA,
 * for code working through the Endpoint interface. Callers read the action, the path, and a
 * resource name taken from the constant name itself.
 */
package br.com.ixsatec.truco.jogo.constantes;

import br.com.ixsatec.uniforme.protocolo.base.Acao;

/**
 * Endpoint sao pontos de acesso a um dado especifico, neste caso sao os recursos de dados
 *
 */
public enum EndpointsDadosEnum implements Endpoint {

    /**
     * Reads the list of open public rooms; entering one goes through ENTRAR_NA_SALA, while private
     * rooms have their own create and enter paths under sala/privada.
     */
    LISTAR_SALAS_ONLINE_PUBLICAS_ABERTAS(Acao.RECEBER_DADOS,
            "sala/Listar"),

    CRIAR_SALA_PRIVADA(Acao.ENVIAR_DADOS,
            "sala/privada/Criar"),

    ENTRAR_NA_SALA_PRIVADA(Acao.AGUARDAR_ACAO_REMOTA,
            "sala/privada/Entrar"),

    ENTRAR_NA_SALA(Acao.AGUARDAR_ACAO_REMOTA,
            "sala/Entrar"),

    /**
     * Deprecated; CRIAR_PARTIDA_AUTOMATICA uses the same AGUARDAR_ACAO_REMOTA action on the
     * sala/automatica/Criar path.
     */
    @Deprecated
    ENTRAR_NA_PARTIDA_AUTOMATICA(Acao.AGUARDAR_ACAO_REMOTA,
            "sala/automatica/Entrar"),

    CRIAR_PARTIDA_AUTOMATICA(Acao.AGUARDAR_ACAO_REMOTA,
            "sala/automatica/Criar"),

    OBTER_REGRAS_DA_SALA(Acao.RECEBER_DADOS,
            "sala/ObterRegras"),

    OBTER_DADOS_DA_SALA(Acao.RECEBER_DADOS,
            "sala/ObterDados"),

    OBTER_DADOS_DA_PARTIDA_AUTOMATICA(Acao.RECEBER_DADOS,
            "sala/automatica/ObterDados"),

    ABANDONAR_SALA(Acao.ENVIAR_ACAO,
            "sala/Abandonar"),

    ABANDONAR_PARTIDA_AUTOMATICA(Acao.ENVIAR_ACAO,
            "sala/automatica/Abandonar"),

    PAGINAR_EVENTOS(Acao.RECEBER_DADOS,
            "evento/ObterEventosPaginados"),

    /**
     * All four versao/Validar endpoints wait on a remote result rather than just sending or
     * reading data.
     */
    VALIDAR_MODO_WEB(Acao.AGUARDAR_ACAO_REMOTA,
            "versao/ValidarModoWeb"),

    VALIDAR_MODO_ONLINE(Acao.AGUARDAR_ACAO_REMOTA,
            "versao/ValidarModoOnline"),

    VALIDAR_JOGO(Acao.AGUARDAR_ACAO_REMOTA,
            "versao/ValidarJogo"),

    VALIDAR_VERSAO(Acao.AGUARDAR_ACAO_REMOTA,
            "versao/Validar"),
    /**
     * The two site-access entries differ in kind: ACESSOU_SITE sends data, while ACESSO_LINK sends
     * an action.
     */
    ACESSOU_SITE(Acao.ENVIAR_DADOS,
            "versao/AcessouSite"),
    ACESSO_LINK(Acao.ENVIAR_ACAO,
            "versao/AcessoLink"),
    @Deprecated
    ENVIAR_PESQUISA_OPINIAO(Acao.ENVIAR_DADOS,
            "pesquisa/kano1/Enviar"),

    ENVIAR_AVALIACAO_JOGO(Acao.ENVIAR_DADOS,
            "avaliacao/jogo/Enviar"),

    ENVIAR_AVALIACAO_PARTIDA(Acao.ENVIAR_DADOS,
            "avaliacao/partida/Enviar"),

    CADASTRAR(Acao.ENVIAR_DADOS,
            "usuario/Cadastrar"),

    CADASTRO_AUTOMATICO(Acao.ENVIAR_DADOS,
            "usuario/CadastroAutomatico"),

    /**
     * Despite the name, this is a read (RECEBER_DADOS), not a submission.
     */
    ENTRAR_OBTER_XP(Acao.RECEBER_DADOS,
            "usuario/EntrarObterXP"),

    @Deprecated
    REGISTRAR_VISITANTE(Acao.ENVIAR_DADOS,
            "visitante/Registrar"),

    ENTRAR_VISITANTE(Acao.RECEBER_DADOS,
            "visitante/Entrar"),

    ESTATISTICAS_XP(Acao.RECEBER_DADOS,
            "usuario/EstatisticasXP"),

    ATUALIZAR_CADASTRO(Acao.ENVIAR_DADOS,
            "usuario/Atualizar"),

    LISTAR_ITENS_USUARIO(Acao.RECEBER_DADOS,
            "usuario/itens/Listar"),

    CONSUMIR_CUPOM(Acao.ENVIAR_ACAO,
            "usuario/cupom/Consumir"),

    ATUALIZAR_PERFIL(Acao.ENVIAR_DADOS,
            "usuario/perfil/Atualizar"),

    /**
     * Signing out sends data, whereas EXCLUIR and NOVA_SENHA send actions.
     */
    SAIR(Acao.ENVIAR_DADOS,
            "usuario/Sair"),

    EXCLUIR(Acao.ENVIAR_ACAO,
            "usuario/Excluir"),

    NOVA_SENHA(Acao.ENVIAR_ACAO,
            "senha/GerarNova"),

    EVENTO(Acao.ENVIAR_DADOS,
            "evento/Evento"),

    NAVEGACAO_USUARIO(Acao.ENVIAR_DADOS,
            "evento/Navegacao"),

    /**
     * Rankings come in three scopes, overall, bots and online, each with an ongoing list under
     * EmDisputa and a winners list under Vencedores, so the six paths follow the same pattern.
     */
    RANKING_SEMANAL(Acao.RECEBER_DADOS,
            "ranking/Semanal/EmDisputa"),

    RANKING_SEMANAL_BOTS(Acao.RECEBER_DADOS,
            "ranking/Semanal/EmDisputa/Bots"),

    RANKING_SEMANAL_ONLINE(Acao.RECEBER_DADOS,
            "ranking/Semanal/EmDisputa/Online"),

    VENCEDORES_RANKING_SEMANAL(Acao.RECEBER_DADOS,
            "ranking/Semanal/Vencedores"),

    VENCEDORES_RANKING_SEMANAL_BOTS(Acao.RECEBER_DADOS,
            "ranking/Semanal/Vencedores/Bots"),

    VENCEDORES_RANKING_SEMANAL_ONLINE(Acao.RECEBER_DADOS,
            "ranking/Semanal/Vencedores/Online"),

    /**
     * Purchase lifecycle endpoints: updating the record sends data, confirming and consuming send
     * actions, and validating active purchases waits on the remote side.
     */
    ATUALIZAR_REGISTRO_COMPRA(Acao.ENVIAR_DADOS,
            "compras/Atualizar"),

    CONFIRMAR_COMPRA(Acao.ENVIAR_ACAO,
            "compras/Confirmar"),

    CONSUMIR_COMPRA(Acao.ENVIAR_ACAO,
            "compras/Consumir"),

    VALIDAR_COMPRAS_ATIVAS(Acao.AGUARDAR_ACAO_REMOTA,
            "compras/Validar"),

    PODE_REALIZAR_COMPRA(Acao.RECEBER_DADOS,
            "compras/PodeRealizar"),

    RECLAMAR_COMPRA(Acao.ENVIAR_DADOS,
            "compras/Reclamar"),

    /**
     * Coin shop: listing items is a read, while buying and consuming an item send actions.
     */
    MOEDAS_LISTAR_ITEM_A_VENDA(Acao.RECEBER_DADOS,
            "moedas/item/Listar"),

    MOEDAS_COMPRAR_ITEM(Acao.ENVIAR_ACAO,
            "moedas/item/Comprar"),

    MOEDAS_CONSUMIR_ITEM(Acao.ENVIAR_ACAO,
            "moedas/item/Consumir"),

    LISTAR_VALORES_PREMIOS(Acao.RECEBER_DADOS,
            "premios/Listar")
    ;

    /**
     * Set once by the constructor and only read through the getters.
     */
    private Acao acao;
    private String endpoint;

    EndpointsDadosEnum(Acao acao, String endpoint) {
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
     * Returns the constant name, so "SAIR" rather than the path "usuario/Sair" that getEndpoint
     * gives; renaming a constant changes this value.
     */
    @Deprecated
    @Override
    public String getRecurso() {
        return this.name();
    }
}
