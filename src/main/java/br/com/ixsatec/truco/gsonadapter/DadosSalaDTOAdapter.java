/*
 * Converts a DadosSalaDTO to and from a flat JSON object. write always emits the id and the
 * vacancy count, and adds the mode, the stake and the rule id only when they are non-null. read
 * fills a new DTO from whichever known keys appear, in any order, and skips unknown ones.
 */
package br.com.ixsatec.truco.gsonadapter;

import java.io.IOException;

import br.com.ixsatec.truco.dto.DadosSalaDTO;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class DadosSalaDTOAdapter extends TypeAdapter<DadosSalaDTO> {

	@Override
	public final void write(JsonWriter out, DadosSalaDTO dto) throws IOException {
		if (dto == null) {
			out.nullValue();
			return;
		}
		
		out.beginObject();
		
		out.name("id")
		    .value(dto.getId());
		
		if(dto.getModoJogoEnum() != null) {
			out.name("modoJogoEnum");
			// Enums are written with name() as-is, not upper-cased, and read back with a
			// case-sensitive valueOf, so the text must match a constant exactly.
			out.value(dto.getModoJogoEnum().name());
		}
		if(dto.getValendo() != null ) {
			out.name("valendo");
			out.value(dto.getValendo().name());
		}
		if(dto.getIdRegra() != null ) {
			out.name("idRegra");
			out.value(dto.getIdRegra());
		}
		
		
		out.name("vagas")
	    .value(dto.getVagas());
		
		out.endObject();
	}
	

	@Override
	public final DadosSalaDTO read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}


		in.beginObject();
		
		DadosSalaDTO dto = new DadosSalaDTO();
		
		while (in.hasNext()) {
			
			String nomePropriedade = in.nextName();
			
			if (nomePropriedade.equals("id")) {
				// The id is read with nextString, so the reader expects a string token under this
				// key.
				dto.setId(in.nextString());
			}else if (nomePropriedade.equals("modoJogoEnum")) {
				dto.setModoJogoEnum(ModoJogoEnum.valueOf(in.nextString()));
			}else if (nomePropriedade.equals("valendo")) {
				dto.setValendo(PartidaValendoEnum.valueOf(in.nextString()));
			}else if (nomePropriedade.equals("idRegra")) {
				// Gson's nextLong also parses a numeric string here; a value that does not fit a
				// long throws NumberFormatException.
				dto.setIdRegra(in.nextLong());
			}else if (nomePropriedade.equals("vagas")) {
				dto.setVagas(in.nextInt());
			}else {
				in.skipValue();
			}

		}
		
		in.endObject();
		
		
		

		return dto;
	}

}
