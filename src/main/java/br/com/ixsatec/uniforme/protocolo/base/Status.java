/*
 * Message outcome codes; MensageiroImp sets four of them itself on local failures.
 */
package br.com.ixsatec.uniforme.protocolo.base;

public enum Status {

    AGUARDAR,
    ACEITO,
    NEGADO,
    RESULTADO,
    TIMEOUT,
    EXPIRADO,
    INVALIDO,
    TOKEM_INVALIDO,
    VERSAO_INCOMPATIVEL,
    SEM_CONEXAO,
}
