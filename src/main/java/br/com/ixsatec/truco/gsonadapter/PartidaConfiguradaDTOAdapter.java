/*
 * Converts a PartidaConfiguradaDTO to and from a JSON object. write sends the mode, stake, deck
 * configuration and modality through their own adapters only when they are non-null. It then
 * always writes the phase, the scenario number and the special-cards flag. read fills a new DTO
 * from known keys in any order, passes the same four nested values back through the same adapters,
 * and skips anything else. The key names are identical in both directions.
 */
package br.com.ixsatec.truco.gsonadapter;

import java.io.IOException;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class PartidaConfiguradaDTOAdapter extends TypeAdapter<PartidaConfiguradaDTO>{

	@Override
	public final void write(JsonWriter out, PartidaConfiguradaDTO dto) throws IOException {
		if (dto == null) {
			out.nullValue();
			return;
		}
		
		out.beginObject();
		// A null value is left out rather than written as null, so on read the DTO keeps its
		// default for that field.
		if(dto.getModoJogoEnum() != null) {
			out.name("modoJogoEnum");
			new ModoJogoEnumAdapter().write(out, dto.getModoJogoEnum());
		}
		if(dto.getValendo() != null ) {
			out.name("valendo");
			new PartidaValendoEnumAdapter().write(out, dto.getValendo());
		}
		if(dto.getConfiguracaoBaralhoPO() != null ) {
			out.name("configuracaoBaralhoPO");
			new ConfiguracaoBaralhoPOAdapter().write(out, dto.getConfiguracaoBaralhoPO());
		}
		if(dto.getModalidadeJogo() != null ) {
			out.name("modalidadeJogo");
			new ModalidadeJogoEnumAdapter().write(out, dto.getModalidadeJogo());
		}
		
		// These three keys are written on every call, whatever the DTO holds.
		out.name("fase")
		.value(dto.getFase());
		
		out.name("numCenario")
	    .value(dto.getNumCenario());
		
		out.name("cartasEspeciais")
	    .value(dto.isCartasEspeciais());
		
		out.endObject();
	}
	

	@Override
	public final PartidaConfiguradaDTO read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}


		in.beginObject();
		
		PartidaConfiguradaDTO dto = new PartidaConfiguradaDTO();
		
		while (in.hasNext()) {
			
			String nomePropriedade = in.nextName();
			
			if (nomePropriedade.equals("modoJogoEnum")) {
				// A new adapter is created on each call; ModoJogoEnumAdapter has no fields, so
				// this behaves the same as reusing one instance.
				dto.setModoJogoEnum(new ModoJogoEnumAdapter().read(in));
			}else if (nomePropriedade.equals("valendo")) {
				dto.setValendo(new PartidaValendoEnumAdapter().read(in));
			}else if (nomePropriedade.equals("configuracaoBaralhoPO")) {
				dto.setConfiguracaoBaralhoPO(new ConfiguracaoBaralhoPOAdapter().read(in));
			}else if (nomePropriedade.equals("modalidadeJogo")) {
				dto.setModalidadeJogo(new ModalidadeJogoEnumAdapter().read(in));
				
			}else if (nomePropriedade.equals("fase")) {
				// The phase is read as an int and the scenario number as a long; a value with a
				// fraction or out of range makes Gson throw NumberFormatException.
				dto.setFase(in.nextInt());
			}else if (nomePropriedade.equals("numCenario")) {
				dto.setNumCenario(in.nextLong());
			}else if (nomePropriedade.equals("cartasEspeciais")) {
				dto.setCartasEspeciais(in.nextBoolean());
			}else {
				// Unknown keys are skipped with their whole value, so extra fields in the input
				// are tolerated.
				in.skipValue();
			}

		}
		
		in.endObject();
		
		
		

		return dto;
	}

}
