/*
 * Converts an InteracaoDTO to and from a JSON object holding at most two enum names, one under
 * "tiposSinaisEnum" and one under "semanticaParaFraseEnum". write reads the DTO's public fields
 * directly and leaves out whichever is null. read first collects both values from the stream and
 * builds the DTO afterwards through one of its two single-enum constructors.
 */
package br.com.ixsatec.truco.gsonadapter;

import java.io.IOException;

import interacao.InteracaoDTO;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class InteracaoDTOAdapter extends TypeAdapter<InteracaoDTO> {
	
	
	@Override
	public final void write(JsonWriter out, InteracaoDTO dto) throws IOException {
		if (dto == null) {
			out.nullValue();
			return;
		}
		
		out.beginObject();
		
		if(dto.tiposSinais != null) {
			out.name("tiposSinaisEnum")
			.value(dto.tiposSinais.name());
		}
		
		if(dto.semanticaParaFrase != null) {
			out.name("semanticaParaFraseEnum")
			.value(dto.semanticaParaFrase.name());
		}
		
		out.endObject();
	}
	

	@Override
	public final InteracaoDTO read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}


		in.beginObject();
		TiposSinaisEnum tiposSinaisEnum = null;
		SemanticaParaFraseEnum semanticaParaFraseEnum = null;
		while (in.hasNext()) {
			
			String nomePropriedade = in.nextName();
			
			if (nomePropriedade.equals("tiposSinaisEnum")) {
				// The name is upper-cased before the lookup, so both the writer's name() output
				// and differently cased input resolve.
				tiposSinaisEnum = TiposSinaisEnum.valueOf(in.nextString().toUpperCase());
			}else if(nomePropriedade.equals("semanticaParaFraseEnum")){
				semanticaParaFraseEnum = SemanticaParaFraseEnum.valueOf(in.nextString().toUpperCase());
			}
			else {
				in.skipValue();
			}

		}
		
		in.endObject();
		
		
		InteracaoDTO dto;
		
		// If both keys are present, the semantic value wins and the signal type is dropped. If
		// neither is present, the signal-type constructor receives null.
		if(semanticaParaFraseEnum == null) {
			dto = new InteracaoDTO(tiposSinaisEnum);
		}else {
			dto = new InteracaoDTO( semanticaParaFraseEnum);
		}

		return dto;
	}

}
