/*
 * Converts a Mensagem to and from the JSON envelope string, using Gson throughout.
 * enveloparMensagem serializes the message, encodes it with a freshly made key at level 1, and
 * stamps the protocol version. abrirEnvelopeLerCarta rejects a missing envelope or a different
 * version, decodes the content when the extra holds a key of the level-1 length, and returns a
 * Carta.
 */
package br.com.ixsatec.uniforme.protocolo.correio.imp;

import br.com.ixsatec.uniforme.protocolo.base.Carta;
import br.com.ixsatec.uniforme.protocolo.base.Extra;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.erros.MensagemInvalidaException;
import br.com.ixsatec.uniforme.protocolo.erros.VersaoIncompativelException;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import app.crypto.TokenCodec;

public class Speculatores {

    /**
     * Length of a level-1 key; abrirEnvelopeLerCarta also uses it to decide whether the content
     * needs decoding.
     */
    private static final int TAMANHO_CHAVE_NIVEL_1 = 31;
    private Gson gson = new Gson();

    /**
     * Envelope layout: conteudo holds the message JSON or its encoded form, extra holds the
     * serialized Extra or nothing, and versao holds the protocol version.
     */
    public class Envelope {

        private String conteudo;
        private String extra;
        private String versao;

        private Envelope() {
        }

        public String getConteudo() {
            return conteudo;
        }

        public String getExtra() {
            return extra;
        }

        public String getVersao() {
            return versao;
        }

        public void setConteudo(String conteudo) {
            this.conteudo = conteudo;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setVersao(String versao) {
            this.versao = versao;
        }

    }

    /**
     * Both arguments are ignored; the object keeps only its Gson instance.
     */
    public Speculatores(String[] PGPsPublicos, String privado) {
    }

   

    private Envelope escreverEnvelope(Mensagem mensagem, int nivel) {

        Envelope envelope = new Envelope();

        String conteudo;
        String conteudoEnveloparNivel1;
        String chave;
        Extra extra;

        conteudo = gson.toJson(mensagem, Mensagem.class);

        if (nivel == 1) {
            String data = new SimpleDateFormat("ddMMyyhhmmss").format(new Date());
            // The date pattern yields 12 characters, so 31 - 12 = 19 leading UUID characters are
            // kept; with the timestamp appended, the key is exactly 31 long.
            int tamanhoChave = TAMANHO_CHAVE_NIVEL_1 - data.length();
            chave = new StringBuilder(UUID.randomUUID().toString().substring(0, tamanhoChave)).append(data).toString();
            conteudoEnveloparNivel1 = TokenCodec.encodeToken(conteudo, chave);
            extra = new Extra();
            extra.setValor(chave);
            envelope.setConteudo(conteudoEnveloparNivel1);
            // The key travels beside the content in the extra, where abrirEnvelopeLerCarta reads
            // it back.
            envelope.setExtra(gson.toJson(extra, Extra.class));
        } else {
            envelope.setConteudo(conteudo);
            // With a null extra, Gson's default settings leave the field out of the JSON.
            envelope.setExtra(null);
        }

        return envelope;
    }

    public Carta abrirEnvelopeLerCarta(String envelope) {
        Envelope envelopeLido = gson.fromJson(envelope, Envelope.class);

        // Gson returns null for empty input, and that case becomes MensagemInvalidaException.
        if (envelopeLido != null) {
            if (!envelopeLido.getVersao().equals(obterVersaoProtocolo())) {
                throw new VersaoIncompativelException("Versao recebida: " + envelopeLido.getVersao() + " Compatível: " + obterVersaoProtocolo());
            }
        } else {
            throw new MensagemInvalidaException("Não foi possível ler o envelope da mensagem recebida.");
        }

        Carta carta = new Carta();

        Extra extra;
        String versao;
        Mensagem mensagem;
        String conteudo;

        // Gson returns null when the extra string is null, so a level-0 envelope skips decoding.
        extra = gson.fromJson(envelopeLido.getExtra(), Extra.class);
        versao = envelopeLido.getVersao();
        conteudo = envelopeLido.getConteudo();

        // Uma chave de nível 1 tem tamanho fixo; só nesse caso o conteúdo é decodificado
        if (extra != null) {
            String nomeOuChave = extra.getValor();
            // For example, a level-1 key of 19 UUID characters plus 12 timestamp digits has length
            // 31 and triggers decoding; a value of any other length leaves the content as it is.
            if (nomeOuChave.length() == TAMANHO_CHAVE_NIVEL_1) {
                conteudo = TokenCodec.decodeToken(envelopeLido.getConteudo(), nomeOuChave);
            }
        }

        mensagem = gson.fromJson(conteudo, Mensagem.class);

        carta.setExtra(extra);
        carta.setMensagem(mensagem);
        carta.setVersao(versao);

        return carta;

    }

    public String enveloparMensagem(Mensagem mensagemEntrada, int nivel) {

        String mensagem;
        String versao;

        versao = obterVersaoProtocolo();

        Envelope envelope = escreverEnvelope(mensagemEntrada, nivel);
        // The version is stamped after the envelope is written, and it is the value
        // abrirEnvelopeLerCarta compares on reading.
        envelope.setVersao(versao);
        mensagem = gson.toJson(envelope, Envelope.class);

        return mensagem;
    }

    /**
     * A fixed string; both the envelope check and MensageiroImp's Carta check compare against it.
     */
    public String obterVersaoProtocolo() {
        return "6";
    }

}
