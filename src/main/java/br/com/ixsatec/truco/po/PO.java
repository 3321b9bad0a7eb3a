package br.com.ixsatec.truco.po;

/*
 * Base dos objetos cujos campos anotados com NomeCampo são traduzidos
 * de/para os parâmetros de uma mensagem pelo TradutorMensagemParaPO.
 */
public class PO {

}
