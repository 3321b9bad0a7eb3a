/*
 * Converts a ConfiguracaoPartidaDTO to and from a JSON object using Gson's streaming API. write
 * emits the mode, stake, deck configuration and room type only when they are non-null, and hands
 * the first three to their own adapters. It always emits the tournament phase, the rule number and
 * three flags. read walks the object's keys in any order, sets each known key on a fresh DTO and
 * skips the rest.
 */
package br.com.ixsatec.truco.gsonadapter;

import java.io.IOException;

import br.com.ixsatec.truco.dto.ConfiguracaoPartidaDTO;
import br.com.ixsatec.truco.jogo.constantes.TipoSalaEnum;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class ConfiguracaoPartidaDTOAdapter extends TypeAdapter<ConfiguracaoPartidaDTO>{
	
	@Override
	public final void write(JsonWriter out, ConfiguracaoPartidaDTO dto) throws IOException {
		if (dto == null) {
			out.nullValue();
			return;
		}
		
		out.beginObject();
		// Absent enum and deck values are left out rather than written as null, so read never sees
		// those keys and leaves the DTO's own values for them.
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
		
		if(dto.getTipoSalaEnum() != null ) {
			out.name("tipoSalaEnum");
			TipoSalaEnum tipoSalaEnum = dto.getTipoSalaEnum();
			if (tipoSalaEnum == null) {
				out.nullValue();
			} else {
				// Room type goes out as its upper-cased constant name, which is the form read
				// converts its input to before the lookup.
				out.value(tipoSalaEnum.name().toUpperCase());
			}
		}
		
		// These five keys are written on every call, so every object this method produces carries
		// them.
		out.name("faseTorneio")
			.value(dto.getFaseTorneio());
		
		out.name("numRegra")
	    .value(dto.getNumRegra());
		
		
		out.name("torneio")
		    .value(dto.isTorneio());
		
		out.name("finalDoTorneio")
		    .value(dto.isFinalDoTorneio());
		
		out.name("valendoIngresso")
	    .value(dto.isValendoIngresso());
		
		out.endObject();
	}
	

	@Override
	public final ConfiguracaoPartidaDTO read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}


		in.beginObject();
		
		ConfiguracaoPartidaDTO dto = new ConfiguracaoPartidaDTO();
		
		while (in.hasNext()) {
			
			String nomePropriedade = in.nextName();
			
			
			// Both "modoJogo" and "modoJogoEnum" fill the same field, but write only ever produces
			// "modoJogoEnum".
			if (nomePropriedade.equals("modoJogo") || nomePropriedade.equals("modoJogoEnum")) {
				dto.setModoJogoEnum(new ModoJogoEnumAdapter().read(in));
			}else if (nomePropriedade.equals("valendo")) {
				dto.setValendo(new PartidaValendoEnumAdapter().read(in));
			}else if (nomePropriedade.equals("configuracaoBaralhoPO")) {
				dto.setConfiguracaoBaralhoPO(new ConfiguracaoBaralhoPOAdapter().read(in));
			}else if (nomePropriedade.equals("tipoSalaEnum")) {
				TipoSalaEnum tipoSalaEnum;
				if (in.peek() == JsonToken.NULL) {
					in.nextNull();
					tipoSalaEnum = null;
				} else {
					// Upper-casing before valueOf lets a differently cased constant name still
					// resolve; a name that matches no constant makes valueOf throw
					// IllegalArgumentException.
					tipoSalaEnum = TipoSalaEnum.valueOf(in.nextString().toUpperCase());
				}
				dto.setTipoSalaEnum(tipoSalaEnum);
			}else if (nomePropriedade.equals("faseTorneio")) {
				dto.setFaseTorneio(in.nextInt());
			}else if (nomePropriedade.equals("numRegra")) {
				dto.setNumRegra(in.nextLong());
			}else if (nomePropriedade.equals("torneio")) {
				dto.setTorneio(in.nextBoolean());
			}else if (nomePropriedade.equals("finalDoTorneio")) {
				dto.setFinalDoTorneio(in.nextBoolean());
			}else if (nomePropriedade.equals("online")) {
				// "online" is accepted here even though write never emits it.
				dto.setOnline(in.nextBoolean());
			}  else if (nomePropriedade.equals("valendoIngresso")) {
				dto.setValendoIngresso(in.nextBoolean());
			}  else {
				// Unknown keys are skipped whole, nested objects and arrays included, so extra
				// fields do not break parsing.
				in.skipValue();
			}

		}
		
		in.endObject();
		
		
		

		return dto;
	}

}
