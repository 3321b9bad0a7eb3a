/*
 * Action kinds that a Mensagem carries in its acao field.
 */
package br.com.ixsatec.uniforme.protocolo.base;

public enum Acao {
    ENVIAR_DADOS,
    RECEBER_DADOS,
    ENVIAR_ACAO,
    AGUARDAR_ACAO_REMOTA,
    ENTRAR_GRUPO,
    SAIR_GRUPO;
}
