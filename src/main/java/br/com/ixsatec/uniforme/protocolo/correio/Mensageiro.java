/*
 * Contract for messaging: wrap a message as an envelope string, post it with separate connect and
 * read timeouts and get the reply, and unwrap a received envelope into a Carta.
 */
package br.com.ixsatec.uniforme.protocolo.correio;

import br.com.ixsatec.uniforme.protocolo.base.Carta;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

public interface Mensageiro {
    
    public Carta receberEnvelopeAbrirCarta(String corpoDaMensagemEnvelopeado);
    public String enveloparMensagem(Mensagem mensagemEntrada);
    public Mensagem enviarMensagemReceberResposta(String endereco, 
    Mensagem mensagemEntrada, int TimeoutDeConexao, int timeoutDeLeitura);
}
