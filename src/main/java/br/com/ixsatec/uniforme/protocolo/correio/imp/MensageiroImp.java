/*
 * Sends a Mensagem over HTTP and turns each expected failure into a reply Mensagem instead of an
 * exception. enviarMensagemReceberResposta wraps the message through Speculatores at the level
 * fixed in the constructor, POSTs the string via requisitarParaEndpoint, then opens the response
 * back into a Carta and returns its message. Timeouts, I/O errors, bad encoding, malformed JSON,
 * unreadable envelopes and version mismatches each map to a Status plus an Extra holding a
 * readable text and the exception detail.
 */
package br.com.ixsatec.uniforme.protocolo.correio.imp;

import br.com.ixsatec.uniforme.protocolo.base.Carta;
import br.com.ixsatec.uniforme.protocolo.base.Extra;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;
import br.com.ixsatec.uniforme.protocolo.correio.Mensageiro;
import br.com.ixsatec.uniforme.protocolo.erros.MensagemInvalidaException;
import br.com.ixsatec.uniforme.protocolo.erros.SemConexaoException;
import br.com.ixsatec.uniforme.protocolo.erros.TempoLimiteDeConexaoException;
import br.com.ixsatec.uniforme.protocolo.erros.VersaoIncompativelException;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public class MensageiroImp implements Mensageiro {

    private static final String ENCODING = "UTF-8";
    /**
     * Envelope level: 0 for plain JSON, 1 for key-encoded content; it stays fixed for the object's
     * life.
     */
    private int nivel;
    private Speculatores speculatores;

    public MensageiroImp(int nivel) {

        this.nivel = nivel;

        // Only levels 0 and 1 pass; any other value throws before the Speculatores is built.
        if (nivel > 1 || nivel < 0) {
            throw new RuntimeException("Criptografia ainda não foi criada");
        }

        // Both key arguments are null; the Speculatores constructor shown ignores them.
        this.speculatores = new Speculatores(null, null);
    }

    /**
     * Closes quietly, so cleanup in a finally block cannot replace an exception already in flight;
     * null is skipped for streams that were never opened.
     */
    private static void fechar(Closeable recurso) {
        if (recurso == null) {
            return;
        }
        try {
            recurso.close();
        } catch (IOException ignorada) {
        }
    }

    /**
     * Returns the whole response body as one string; a SocketTimeoutException becomes
     * TempoLimiteDeConexaoException and any other IOException becomes SemConexaoException.
     */
    private String requisitarParaEndpoint(String endereco, String dadosEnviados, String tipoRequisicao, int timeoutDeConexao, int timeoutDeLeitura) throws SemConexaoException, TempoLimiteDeConexaoException, UnsupportedEncodingException {

        HttpURLConnection conn = null;
        OutputStreamWriter wr = null;
        BufferedReader in = null;

        try {
            URL url = new URL(endereco);

            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            conn.setConnectTimeout(timeoutDeConexao);
            conn.setReadTimeout(timeoutDeLeitura);

            conn.setDoInput(true);
            // Output must be enabled before getOutputStream, or the request body cannot be
            // written.
            conn.setDoOutput(true);

            conn.setRequestMethod(tipoRequisicao);

            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

            wr = new OutputStreamWriter(conn.getOutputStream(), ENCODING);

            wr.write(dadosEnviados);
            // Closing the writer sends the body; only after that is the response read.
            wr.close();

            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            StringBuffer corpoMensagemResposta = new StringBuffer();

            String inputLine;

            // readLine strips line breaks, so a multi-line body comes back joined without them.
            while ((inputLine = in.readLine()) != null) {
                corpoMensagemResposta.append(inputLine);
            }

            in.close();

            conn.disconnect();

            return String.valueOf(corpoMensagemResposta);

        } catch (java.net.SocketTimeoutException e) {
            throw new TempoLimiteDeConexaoException(e);
        } catch (IOException e) {
            throw new SemConexaoException(e);
        } finally {
            // On success the streams are already closed and these calls repeat; on failure they
            // release whatever had been opened.
            fechar(wr);
            fechar(in);
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    @Override
    public String enveloparMensagem(Mensagem mensagem) {
        return speculatores.enveloparMensagem(mensagem, this.nivel);
    }

    @Override
    public Mensagem enviarMensagemReceberResposta(String endereco, Mensagem mensagemEntrada, int timeoutDeConexao, int timeoutDeLeitura) {

        Mensagem mensagemResposta = new Mensagem();
        // Wrapping happens outside the try, so an exception while building the envelope reaches
        // the caller.
        String corpoDaMensagemEnvelopeada = enveloparMensagem(mensagemEntrada);

        try {
            String conteudo = requisitarParaEndpoint(endereco, corpoDaMensagemEnvelopeada, "POST", timeoutDeConexao, timeoutDeLeitura);
            Carta carta = this.speculatores.abrirEnvelopeLerCarta(conteudo);
            
            if (!carta.getVersao().equals(this.speculatores.obterVersaoProtocolo())) {
                // Thrown with an empty detail; a mismatch found earlier, inside
                // abrirEnvelopeLerCarta, carries the received and expected versions instead.
                throw new VersaoIncompativelException("");
            }

            return carta.getMensagem();

        } catch (VersaoIncompativelException e) {
            mensagemResposta.setStatus(Status.VERSAO_INCOMPATIVEL);
            Extra e2 = new Extra();
            e2.setMensagem("Versão incompatível.");
            e2.setDetalhes(e.getMessage());
            mensagemResposta.setExtra(e2);
        } catch (MensagemInvalidaException e) {
            mensagemResposta.setStatus(Status.INVALIDO);
            Extra e2 = new Extra();
            e2.setMensagem("Mensagem inválida para leitura.");
            e2.setDetalhes(e.getMessage());
            mensagemResposta.setExtra(e2);
        }
        catch (JsonSyntaxException e) {
            mensagemResposta.setStatus(Status.INVALIDO);
            Extra e2 = new Extra();
            e2.setMensagem("Sintaxe da mensagem incorreta.");
            e2.setDetalhes(e.getMessage());
            mensagemResposta.setExtra(e2);
        } catch (UnsupportedEncodingException e) {
            mensagemResposta.setStatus(Status.INVALIDO);
            Extra e2 = new Extra();
            e2.setMensagem("Codificação não suportada.");
            e2.setDetalhes(e.getMessage());
            mensagemResposta.setExtra(e2);
        } catch (TempoLimiteDeConexaoException e) {
            mensagemResposta.setStatus(Status.TIMEOUT);
            Extra e2 = new Extra();
            e2.setMensagem("A conexão com o servidor atingiu o tempo limite.");
            e2.setDetalhes(e.getMessage());
            mensagemResposta.setExtra(e2);
        } catch (SemConexaoException e) {
            mensagemResposta.setStatus(Status.SEM_CONEXAO);
            Extra e2 = new Extra();
            e2.setMensagem("Erro ao tentar conectar com o servidor. Verifique o sinal de internet.");
            e2.setDetalhes(e.getMessage());
            mensagemResposta.setExtra(e2);
        }

        // Reached only through a catch; the reply carries status and extra and leaves its other
        // fields null.
        return mensagemResposta;
    }

    @Override
    public Carta receberEnvelopeAbrirCarta(String corpoDaMensagemEnvelopeado) {
        return this.speculatores.abrirEnvelopeLerCarta(corpoDaMensagemEnvelopeado);
    }

    

}
