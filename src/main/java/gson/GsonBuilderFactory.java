/*
 * Builds a Gson builder that knows the app's custom adapters for its room, player, match, card and
 * avatar types and several enums. GsonBuilderFactory is abstract and has only a static method, so
 * it is used without an instance. Each call returns a fresh builder with new adapter instances, so
 * a caller can add further settings before calling create() without affecting other callers.
 */
package gson;

import br.com.ixsatec.truco.dto.AvatarDTO;
import br.com.ixsatec.truco.dto.CompraDTO;
import br.com.ixsatec.truco.dto.DadosSalaDTO;
import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.dto.ValorPremioDTO;
import br.com.ixsatec.truco.gsonadapter.AvatarDTOAdapter;
import br.com.ixsatec.truco.gsonadapter.CaixaCartasPOAdapter;
import br.com.ixsatec.truco.gsonadapter.ComentarioSinalPOAdapter;
import br.com.ixsatec.truco.gsonadapter.CompraDTOAdapter;
import br.com.ixsatec.truco.gsonadapter.ConfguracaoAvatarPOAdapter;
import br.com.ixsatec.truco.gsonadapter.ConfiguracaoBaralhoPOAdapter;
import br.com.ixsatec.truco.gsonadapter.ConfiguracaoComentarioSinalPOAdapter;
import br.com.ixsatec.truco.gsonadapter.DadosSalaDTOAdapter;
import br.com.ixsatec.truco.gsonadapter.InteracaoDTOAdapter;
import br.com.ixsatec.truco.gsonadapter.JogadorDTOAdapter;
import br.com.ixsatec.truco.gsonadapter.ModalidadeJogoEnumAdapter;
import br.com.ixsatec.truco.gsonadapter.ModeloCartaPOAdapter;
import br.com.ixsatec.truco.gsonadapter.PartidaConfiguradaDTOAdapter;
import br.com.ixsatec.truco.gsonadapter.PartidaValendoEnumAdapter;
import br.com.ixsatec.truco.gsonadapter.PosicaoJogadorEnumAdapter;
import br.com.ixsatec.truco.gsonadapter.SalaDTOAdapter;
import br.com.ixsatec.truco.gsonadapter.TipoPersonagemEnumAdapter;
import br.com.ixsatec.truco.gsonadapter.ValorPremioDTOAdapter;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.po.CaixaCartasPO;
import br.com.ixsatec.truco.po.ComentarioSinalPO;
import br.com.ixsatec.truco.po.ConfiguracaoAvatarPO;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;
import br.com.ixsatec.truco.po.ConfiguracaoComentarioSinalPO;
import br.com.ixsatec.truco.po.ModeloCartaPO;

import interacao.InteracaoDTO;

import com.google.gson.GsonBuilder;

public abstract class GsonBuilderFactory {

    public static com.google.gson.GsonBuilder criarGsonBuilder() {
        // A new builder is made on every call rather than shared, so one caller's extra settings
        // never leak into another's Gson.
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        // registerTypeAdapter binds each adapter to that exact class only; subclasses of these
        // types are not covered and fall back to Gson's default handling.
        gsonBuilder.registerTypeAdapter(AvatarDTO.class, new AvatarDTOAdapter());
        gsonBuilder.registerTypeAdapter(CaixaCartasPO.class, new CaixaCartasPOAdapter());
        gsonBuilder.registerTypeAdapter(ComentarioSinalPO.class, new ComentarioSinalPOAdapter());
        gsonBuilder.registerTypeAdapter(CompraDTO.class, new CompraDTOAdapter());
        gsonBuilder.registerTypeAdapter(ConfiguracaoAvatarPO.class, new ConfguracaoAvatarPOAdapter());
        gsonBuilder.registerTypeAdapter(ConfiguracaoBaralhoPO.class, new ConfiguracaoBaralhoPOAdapter());
        gsonBuilder.registerTypeAdapter(ConfiguracaoComentarioSinalPO.class, new ConfiguracaoComentarioSinalPOAdapter());
        gsonBuilder.registerTypeAdapter(PartidaConfiguradaDTO.class, new PartidaConfiguradaDTOAdapter());
        gsonBuilder.registerTypeAdapter(DadosSalaDTO.class, new DadosSalaDTOAdapter());
        gsonBuilder.registerTypeAdapter(InteracaoDTO.class, new InteracaoDTOAdapter());
        gsonBuilder.registerTypeAdapter(JogadorDTO.class, new JogadorDTOAdapter());
        gsonBuilder.registerTypeAdapter(ModeloCartaPO.class, new ModeloCartaPOAdapter());
        // The enum types get their own adapters too, so their JSON form is decided by those
        // adapters rather than by Gson's default of writing the constant name.
        gsonBuilder.registerTypeAdapter(PartidaValendoEnum.class, new PartidaValendoEnumAdapter());
        gsonBuilder.registerTypeAdapter(SalaDTO.class, new SalaDTOAdapter());
        gsonBuilder.registerTypeAdapter(TipoPersonagemEnum.class, new TipoPersonagemEnumAdapter());
        gsonBuilder.registerTypeAdapter(PosicaoJogadorEnum.class, new PosicaoJogadorEnumAdapter());
        gsonBuilder.registerTypeAdapter(ValorPremioDTO.class, new ValorPremioDTOAdapter());
        // ModalidadeJogo is bound to ModalidadeJogoEnumAdapter; the adapter name does not match
        // the type name, so check this line when searching by type.
        gsonBuilder.registerTypeAdapter(ModalidadeJogo.class, new ModalidadeJogoEnumAdapter());
        // The builder is returned unbuilt, so the caller must call create() to get a usable Gson.
        return gsonBuilder;
    }
}
